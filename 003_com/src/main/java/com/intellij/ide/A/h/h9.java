package com.intellij.ide.A.h;

/** The licence information of a session, kept under its record. */
public class h9 extends com.intellij.ide.A.R {
  private final com.intellij.ide.A.F.y record;
  private final long key;

  public h9(com.intellij.ide.A.F.y record, long key) {
    this.record = record;
    this.key = key;
  }
}
