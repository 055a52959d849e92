package com.jetbrains.crypto;

public class PropertyInfo {
  public PropertyInfo(byte p0, Object p1, Object p2, Object p3, Object p4, long p5) { }
  public static java.util.List<com.jetbrains.crypto.PropertyInfo> collectAll(byte p0, Object p1, long p2) { return null; }
  public java.lang.reflect.Method getGetter(byte p0, long p1) { return null; }
  public Object getName(long p0) { return null; }
  public java.lang.reflect.Method getSetter(long p0) { return null; }
  public java.lang.Class<?> getType(long p0) { return null; }
}
