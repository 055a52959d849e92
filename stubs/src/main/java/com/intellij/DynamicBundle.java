// Stand-in for the host IDE platform's DynamicBundle: messages from a properties bundle on the class path.
package com.intellij;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DynamicBundle {
  private final String path;

  public DynamicBundle(String path) {
    this.path = path;
  }

  // A key the bundle lacks comes back marked, as the host shows it
  public String getMessage(String key, Object... params) {
    String pattern;
    try {
      pattern = ResourceBundle.getBundle(path).getString(key);
    }
    catch (MissingResourceException e) {
      return "!" + key + "!";
    }
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
