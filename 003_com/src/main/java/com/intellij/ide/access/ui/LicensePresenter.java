package com.intellij.ide.access.ui;

/** A panel of the licence dialog that can apply the user's choices. */
public interface LicensePresenter {
  void applyState();
}
