// Stand-in for the host IDE platform's ApplicationManager: one plain application for a headless run.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManagerEx;
import java.awt.GraphicsEnvironment;

public final class ApplicationManager {
  private static final Application application = new PlainApplication();

  public static Application getApplication() {
    return application;
  }

  private static final class PlainApplication extends ComponentManagerEx implements Application {
    @Override
    public boolean isHeadlessEnvironment() {
      return GraphicsEnvironment.isHeadless();
    }

    @Override
    public synchronized void runWriteAction(Runnable action) {
      action.run();
    }

    @Override
    public void exit(boolean force, boolean exitConfirmed, boolean restart) {
      System.exit(0);
    }
  }
}
