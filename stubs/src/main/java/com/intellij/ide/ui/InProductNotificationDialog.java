// Stand-in for the host IDE platform's InProductNotificationDialog: only the members this project calls.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

/** An in-product notification shown as a dialog. This stand-in has the feature off. */
public class InProductNotificationDialog {
  public InProductNotificationDialog(Project project, int dialogId, long time) {
  }

  public static boolean enabled() {
    return false;
  }

  public void handleAction() {
  }

  public void show() {
  }
}
