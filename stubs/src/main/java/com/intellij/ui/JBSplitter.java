// Stand-in for the host IDE platform's JBSplitter: a panel holding two components; only its type is used here.
package com.intellij.ui;

import javax.swing.JPanel;

public class JBSplitter extends JPanel {
}
