// Stand-in for the host IDE platform's VirtualFile: only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class VirtualFile extends UserDataHolderBase {
  public abstract String getPath();
}
