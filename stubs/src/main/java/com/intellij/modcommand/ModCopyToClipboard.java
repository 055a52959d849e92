// Stand-in for the host IDE platform's ModCopyToClipboard command: only its kind is used here.
package com.intellij.modcommand;

public record ModCopyToClipboard() implements ModCommand {
}
