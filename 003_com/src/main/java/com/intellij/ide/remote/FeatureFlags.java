package com.intellij.ide.remote;

public class FeatureFlags {
  public static int[] flags() { return null; }
}
