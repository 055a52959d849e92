// Stand-in for the host IDE platform's CaptionPanel: a popup's caption.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
  public CaptionPanel() {
    super(new BorderLayout());
  }
}
