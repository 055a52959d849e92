package com.intellij.ide.bridge;

public class ActionListenerAdapter extends java.awt.event.KeyAdapter {
  public ActionListenerAdapter(Object arg, Object arg2) { }
}
