// Stand-in for the host IDE platform's ModNavigate command: only its kind is used here.
package com.intellij.modcommand;

public record ModNavigate() implements ModCommand {
}
