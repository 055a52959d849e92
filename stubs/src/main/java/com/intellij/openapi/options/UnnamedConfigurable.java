// Stand-in for the host IDE platform's UnnamedConfigurable: a settings page without a name.
package com.intellij.openapi.options;

public interface UnnamedConfigurable {
  default javax.swing.JComponent createComponent() {
    return null;
  }

  default boolean isModified() {
    return false;
  }

  default void apply() throws ConfigurationException {
  }

  default void reset() {
  }

  default void disposeUIResources() {
  }
}
