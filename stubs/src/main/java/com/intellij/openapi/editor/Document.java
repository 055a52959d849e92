// Stand-in for the host IDE platform's Document: only the members this project calls.
package com.intellij.openapi.editor;

public interface Document {
  CharSequence getImmutableCharSequence();

  default String getText() {
    return getImmutableCharSequence().toString();
  }

  default int getTextLength() {
    return getImmutableCharSequence().length();
  }
}
