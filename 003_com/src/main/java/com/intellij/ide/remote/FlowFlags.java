package com.intellij.ide.remote;

public class FlowFlags {
  public static int[] current() { return null; }
}
