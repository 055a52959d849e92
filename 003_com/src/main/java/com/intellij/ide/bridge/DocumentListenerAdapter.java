package com.intellij.ide.bridge;

public class DocumentListenerAdapter {
  public DocumentListenerAdapter(Object p0, Object p1) { }
}
