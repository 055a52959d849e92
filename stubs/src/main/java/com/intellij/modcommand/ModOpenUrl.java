// Stand-in for the host IDE platform's ModOpenUrl command: only its kind is used here.
package com.intellij.modcommand;

public record ModOpenUrl() implements ModCommand {
}
