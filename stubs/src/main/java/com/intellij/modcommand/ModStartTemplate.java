// Stand-in for the host IDE platform's ModStartTemplate command: only its kind is used here.
package com.intellij.modcommand;

public record ModStartTemplate() implements ModCommand {
}
