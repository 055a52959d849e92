package com.intellij.ide.remote.proxy;

public class AccessSettings {
  public static final AccessSettings OVERRIDE_ALLOWED = new AccessSettings();
  public static final AccessSettings PERMISSION_GROUPS = new AccessSettings();
  public static boolean isEnabled(Object p0) { return false; }
  public Object setEnabled(Object p0, boolean p1) { return null; }
  public Object subscribe(Object p0, Object p1, Object p2) { return null; }
}
