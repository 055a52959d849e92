// Stand-in for the host IDE platform's ModEditOptions command: only its kind is used here.
package com.intellij.modcommand;

public record ModEditOptions() implements ModCommand {
}
