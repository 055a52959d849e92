// Stand-in for the host IDE platform's ComponentWithEmptyText.
package com.intellij.util.ui;

public interface ComponentWithEmptyText {
  StatusText getEmptyText();
}
