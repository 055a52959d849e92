package com.intellij.ide.access;

import java.text.MessageFormat;

/** Messages of the access and licence dialogs. No bundle file ships with this part: the key is the pattern. */
public class AccessBundle {
  public static String message(String key, Object... params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
