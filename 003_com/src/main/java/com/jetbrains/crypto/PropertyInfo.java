package com.jetbrains.crypto;

public class PropertyInfo {
  public PropertyInfo(byte keyHigh, Object arg, Object arg2, Object arg3, Object arg4, long key) { }
  public static java.util.List<PropertyInfo> collectAll(byte keyHigh, Object arg, long key) { return null; }
  public java.lang.reflect.Method getGetter(byte keyHigh, long key) { return null; }
  public Object getName(long key) { return null; }
  public java.lang.reflect.Method getSetter(long key) { return null; }
  public Class<?> getType(long key) { return null; }
}
