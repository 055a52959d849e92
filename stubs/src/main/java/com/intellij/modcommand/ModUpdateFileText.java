// Stand-in for the host IDE platform's ModUpdateFileText command: only its kind is used here.
package com.intellij.modcommand;

public record ModUpdateFileText() implements ModCommand {
}
