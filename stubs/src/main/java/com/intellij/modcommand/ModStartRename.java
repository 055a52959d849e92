// Stand-in for the host IDE platform's ModStartRename command: only its kind is used here.
package com.intellij.modcommand;

public record ModStartRename() implements ModCommand {
}
