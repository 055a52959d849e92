package com.intellij.ide.A.x;

public class G0 extends com.intellij.ide.A.x.Gx {
  public java.lang.String getMessage() { return null; }
}
