// Stand-in for the host IDE platform's AnAction: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  public abstract void actionPerformed(AnActionEvent e);
}
