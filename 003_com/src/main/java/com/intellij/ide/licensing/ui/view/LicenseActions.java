package com.intellij.ide.licensing.ui.view;

public interface LicenseActions extends com.intellij.ide.remote.proxy.LicenseActions {
  default void browseUrl(byte keyPrefix, long key) { }
  default void forwardStatic(long key) { }
  default void forwardToTarget(byte keyPrefix, long key) { }
  default void handleRequest(byte keyPrefix, long key) { }
  default void openBrowser(long key) { }
}
