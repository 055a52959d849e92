// Stand-in for the host IDE platform's SelectablePanel: only the members this project calls.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import javax.swing.JComponent;

/** A list-cell panel that paints a rounded selection behind its content. */
public class SelectablePanel extends javax.swing.JPanel {
  private int selectionArc;
  private Color selectionColor;
  private Insets selectionInsets = new Insets(0, 0, 0, 0);

  public SelectablePanel() {
    super(new BorderLayout());
  }

  public static SelectablePanel wrap(JComponent component) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionArc(int arc) {
    selectionArc = arc;
  }

  public void setSelectionColor(Color color) {
    selectionColor = color;
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public void setSelectionInsets(Insets insets) {
    selectionInsets = insets;
  }
}
