package com.intellij.ide.licensing;

/** The client entry ({@link com.intellij.ide.A.y}) under this package's name. */
public class ClientEntry extends com.intellij.ide.A.y {
  public ClientEntry(Object p0, Object p1, long p2, boolean p3, boolean p4) { }
}
