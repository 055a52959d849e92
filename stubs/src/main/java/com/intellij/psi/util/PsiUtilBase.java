// Stand-in for the host IDE platform's PsiUtilBase: there is no PSI here, so an editor has no PSI file.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public final class PsiUtilBase {
  public static PsiFile getPsiFileInEditor(Editor editor, Project project) {
    return null;
  }
}
