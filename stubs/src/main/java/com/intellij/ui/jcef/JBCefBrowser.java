// Stand-in for the host IDE platform's JBCefBrowser: only the panel type this project recognises.
package com.intellij.ui.jcef;

import javax.swing.JPanel;

public class JBCefBrowser {
  /** The panel a browser is shown in. */
  public static class MyPanel extends JPanel {
  }
}
