// Stand-in for the host IDE platform's ModDisplayMessage command: a message shown to the user.
package com.intellij.modcommand;

public record ModDisplayMessage(String messageText, MessageKind kind) implements ModCommand {
  public enum MessageKind { INFORMATION, ERROR }
}
