// Stand-in for the host IDE platform's ConsoleViewImpl: a console panel showing an editor.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.Editor;
import java.awt.BorderLayout;
import javax.swing.JPanel;

public class ConsoleViewImpl extends JPanel {
  private final Editor editor;

  public ConsoleViewImpl(Editor editor) {
    super(new BorderLayout());
    this.editor = editor;
    if (editor.getContentComponent() != null) add(editor.getContentComponent(), BorderLayout.CENTER);
  }

  public Editor getEditor() {
    return editor;
  }
}
