// Stand-in for the host IDE platform's ModUpdateReferences command: only its kind is used here.
package com.intellij.modcommand;

public record ModUpdateReferences() implements ModCommand {
}
