// Stand-in for the host IDE platform's SelectablePanel: only the members this project calls.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import javax.swing.JComponent;

/** A list-cell panel around its content; this stand-in paints no selection. */
public class SelectablePanel extends javax.swing.JPanel {
  public SelectablePanel() {
    super(new BorderLayout());
  }

  public static SelectablePanel wrap(JComponent component) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionArc(int arc) {
  }

  public void setSelectionColor(Color color) {
  }

  public void setSelectionInsets(Insets insets) {
  }
}
