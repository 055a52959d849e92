package com.intellij.ide.bridge;

public class DocumentListenerAdapter {
  public DocumentListenerAdapter(Object arg, Object arg2) { }
}
