package com.intellij.ide.remote.proxy;

public class AccessSettings {
  public static final AccessSettings OVERRIDE_ALLOWED = new AccessSettings();
  public static final AccessSettings PERMISSION_GROUPS = new AccessSettings();
  public static boolean isEnabled(Object arg) { return false; }
  public Object setEnabled(Object arg, boolean flag) { return null; }
  public Object subscribe(Object arg, Object arg2, Object arg3) { return null; }
}
