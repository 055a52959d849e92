// Stand-in for the host IDE platform's ModNothing command.
package com.intellij.modcommand;

public record ModNothing() implements ModCommand {
}
