package com.intellij.ide.A.x;

public class A3 {
  public A3(Object arg, Object arg2) { }
  public com.intellij.ide.A.K A(byte code, long salt) { return null; }
  public java.util.Collection h(byte seed, com.intellij.ide.A.K key, long salt) { return null; }
  public com.intellij.ide.A.y h(byte seed, long salt, com.intellij.ide.A.K key) { return null; }
  public com.intellij.ide.A.y h(byte token, long salt, com.intellij.ide.A.K key, com.intellij.ide.A.E registration) { return null; }
  public String h(com.intellij.ide.A.K key) { return null; }
  public void h(long salt, boolean defer) { }
  public void h(long salt, com.intellij.ide.A.K key) { }
  public java.util.Collection h_10(long salt) { return null; }
  public boolean h_11(byte seed, long salt, com.intellij.ide.A.K key) { return false; }
  public com.intellij.ide.A.h.q h_5(long salt) { return null; }
  public com.intellij.ide.A.K h_9(long ignored) { return null; }
}
