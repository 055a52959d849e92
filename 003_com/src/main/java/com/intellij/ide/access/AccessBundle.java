package com.intellij.ide.access;

import com.intellij.DynamicBundle;

/** Messages of the access and licence dialogs; its bundle path is empty. */
public class AccessBundle extends DynamicBundle {
  private static final AccessBundle INSTANCE = new AccessBundle();

  protected AccessBundle() {
    super("");
  }

  public static String message(String key, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
