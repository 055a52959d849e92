// Stand-in for the host IDE platform's ModCreateFile command: only its kind is used here.
package com.intellij.modcommand;

public record ModCreateFile() implements ModCommand {
}
