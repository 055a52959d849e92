// Stand-in for the host IDE platform's PsiFile: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile {
  VirtualFile getVirtualFile();
}
