// Stand-in for the host IDE platform's PsiFile: only the members this project calls.
package com.intellij.psi;

public interface PsiFile {
}
