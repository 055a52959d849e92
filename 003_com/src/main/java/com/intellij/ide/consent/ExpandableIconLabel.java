package com.intellij.ide.consent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.Icon;
import javax.swing.JLabel;

/** A label with an expand/collapse arrow that runs an action when clicked. */
public class ExpandableIconLabel extends JLabel {
  public static ExpandableIconLabel create(String text, Icon icon, Runnable onClick) {
    ExpandableIconLabel label = new ExpandableIconLabel();
    label.setText(text);
    label.setIcon(icon);
    label.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        onClick.run();
      }
    });
    return label;
  }
}
