// Stand-in for the host IDE platform's ConfigurableCardPanel: a configurable's component, made and reset.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.UnnamedConfigurable;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ConfigurableCardPanel {
  public static JComponent createConfigurableComponent(UnnamedConfigurable configurable) {
    JComponent component = configurable.createComponent();
    configurable.reset();
    return component == null ? new JPanel() : component;
  }
}
