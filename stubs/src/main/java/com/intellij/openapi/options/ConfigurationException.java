// Stand-in for the host IDE platform's ConfigurationException.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) {
    super(message);
  }

  private String title = "Cannot Save Settings";

  public String getTitle() {
    return title;
  }

  /** The message as HTML: the plain message with line breaks. */
  public String getMessageHtml() {
    String message = getMessage();
    return message == null ? "" : message.replace("\n", "<br>");
  }
}
