// Stand-in for the host IDE platform's UserDataHolder: only the members this project calls.
package com.intellij.openapi.util;

public interface UserDataHolder {
  <T> T getUserData(Key<T> key);

  <T> void putUserData(Key<T> key, T value);
}
