// Stand-in for the host IDE platform's ModChooseAction command: only its kind is used here.
package com.intellij.modcommand;

public record ModChooseAction() implements ModCommand {
}
