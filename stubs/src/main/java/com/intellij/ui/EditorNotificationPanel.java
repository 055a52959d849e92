// Stand-in for the host IDE platform's EditorNotificationPanel: a coloured strip with a text and a close button.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  private final JLabel label = new JLabel();
  private final JButton closeButton = new JButton("x");
  private Runnable closeAction;

  public EditorNotificationPanel(Color background) {
    super(new BorderLayout());
    setBackground(background);
    add(label, BorderLayout.CENTER);
    closeButton.addActionListener(e -> {
      if (closeAction != null) closeAction.run();
    });
    add(closeButton, BorderLayout.EAST);
  }

  public void setText(String text) {
    label.setText(text);
  }

  public String getText() {
    return label.getText();
  }

  public void setCloseAction(Runnable action) {
    closeAction = action;
  }
}
