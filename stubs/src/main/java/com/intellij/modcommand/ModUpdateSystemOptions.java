// Stand-in for the host IDE platform's ModUpdateSystemOptions command: only its kind is used here.
package com.intellij.modcommand;

public record ModUpdateSystemOptions() implements ModCommand {
}
