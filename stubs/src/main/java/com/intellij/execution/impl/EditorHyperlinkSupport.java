// Stand-in for the host IDE platform's EditorHyperlinkSupport: only the members this project calls.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.Document;

public final class EditorHyperlinkSupport {
  public static String getLineText(Document document, int lineNumber, boolean includeEol) {
    DocumentImpl lines = document instanceof DocumentImpl impl ? impl : new DocumentImpl(document.getText(), true);
    int start = lines.getLineStartOffset(lineNumber);
    int end = lines.getLineEndOffset(lineNumber);
    if (includeEol && end < document.getTextLength()) end++;
    return document.getText().substring(start, end);
  }
}
