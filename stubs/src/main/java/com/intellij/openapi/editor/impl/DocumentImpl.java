// Stand-in for the host IDE platform's DocumentImpl: a text with line offsets.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import java.util.ArrayList;
import java.util.List;

public class DocumentImpl implements Document {
  private final String text;
  private final List<Integer> lineStarts = new ArrayList<>();

  public DocumentImpl(CharSequence text, boolean acceptSlashR) {
    this.text = acceptSlashR ? text.toString() : text.toString().replace("\r", "");
    lineStarts.add(0);
    for (int i = 0; i < this.text.length(); i++) {
      if (this.text.charAt(i) == '\n') lineStarts.add(i + 1);
    }
  }

  @Override
  public CharSequence getImmutableCharSequence() {
    return text;
  }

  public void setReadOnly(boolean readOnly) {
  }

  public int getLineCount() {
    return lineStarts.size();
  }

  public int getLineStartOffset(int line) {
    return lineStarts.get(line);
  }

  public int getLineEndOffset(int line) {
    return line + 1 < lineStarts.size() ? lineStarts.get(line + 1) - 1 : text.length();
  }
}
