// Stand-in for the host IDE platform's ModHighlight command: only its kind is used here.
package com.intellij.modcommand;

public record ModHighlight() implements ModCommand {
}
