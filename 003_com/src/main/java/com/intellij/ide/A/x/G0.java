package com.intellij.ide.A.x;

public class G0 extends Gx {
  public String getMessage() { return null; }
}
