// Stand-in for the host IDE platform's ModMoveFile command: only its kind is used here.
package com.intellij.modcommand;

public record ModMoveFile() implements ModCommand {
}
