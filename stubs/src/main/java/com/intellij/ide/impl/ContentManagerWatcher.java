// Stand-in for the host IDE platform's ContentManagerWatcher: keeps a tool window available only while it has contents.
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.ui.content.ContentManagerListener;

public final class ContentManagerWatcher {
  public static void watchContentManager(ToolWindow toolWindow, ContentManager contentManager) {
    toolWindow.setAvailable(!contentManager.getContentsList().isEmpty(), null);
    contentManager.addContentManagerListener(new ContentManagerListener() {
      @Override
      public void contentAdded(ContentManagerEvent event) {
        toolWindow.setAvailable(true, null);
      }

      @Override
      public void contentRemoved(ContentManagerEvent event) {
        toolWindow.setAvailable(!contentManager.getContentsList().isEmpty(), null);
      }
    });
  }
}
