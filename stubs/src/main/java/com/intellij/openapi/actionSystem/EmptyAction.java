// Stand-in for the host IDE platform's EmptyAction: an action that does nothing.
package com.intellij.openapi.actionSystem;

public class EmptyAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
