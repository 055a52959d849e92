// Stand-in for the host IDE platform's Editor: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;

public interface Editor extends UserDataHolder {
  Project getProject();

  /** Whether the editor was released; an editor that can be released overrides this. */
  default boolean isDisposed() {
    return false;
  }

  /** The component showing the text; an editor without one (headless) has none. */
  default javax.swing.JComponent getContentComponent() {
    return null;
  }

  /** The logical position of a visual one; without folding or soft wraps here, they are the same. */
  default LogicalPosition visualToLogicalPosition(VisualPosition position) {
    return new LogicalPosition(position.line, position.column, position.leansRight);
  }
}
