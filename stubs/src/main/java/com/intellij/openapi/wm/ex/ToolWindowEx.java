// Stand-in for the host IDE platform's ToolWindowEx: the extra members this project implements.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.openapi.wm.impl.InternalDecorator;
import javax.swing.Icon;

public interface ToolWindowEx extends ToolWindow {
  InternalDecorator getDecorator();

  ToolWindowDecoration getDecoration();

  ToolWindowType getInternalType();

  void stretchWidth(int value);

  void stretchHeight(int value);

  final class ToolWindowDecoration {
    public ToolWindowDecoration(Icon icon, ActionGroup actionGroup) {
    }
  }
}
