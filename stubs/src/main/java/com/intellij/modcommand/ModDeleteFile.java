// Stand-in for the host IDE platform's ModDeleteFile command: only its kind is used here.
package com.intellij.modcommand;

public record ModDeleteFile() implements ModCommand {
}
