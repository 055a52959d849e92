// Stand-in for the host IDE platform's ModShowConflicts command: only its kind is used here.
package com.intellij.modcommand;

public record ModShowConflicts() implements ModCommand {
}
