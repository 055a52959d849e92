package com.intellij.ide.licensing;

/** The client entry ({@link com.intellij.ide.A.y}) under this package's name. */
public class ClientEntry extends com.intellij.ide.A.y {
  public ClientEntry(Object arg, Object arg2, long key, boolean flag, boolean flag2) { }
}
