package com.intellij.ide.A.x;

/**
 * A licensed host session. Plain form: subclasses override the steps; only the members the callers use are here.
 */
public abstract class hU {
  private final byte keyHigh;
  private final long keyLow;
  private final Ax projectSource;

  protected hU() {
    this((byte) 0, 0L, null);
  }

  protected hU(byte keyHigh, long keyLow, Ax projectSource) {
    this.keyHigh = keyHigh;
    this.keyLow = keyLow;
    this.projectSource = projectSource;
  }

  /**
   * Shared control flags of the licensing core. Always null: the callers then run every licence check (type,
   * product, signature and expiry); a non-null value would make them skip those checks.
   */
  public static int[] h() {
    return null;
  }

  protected boolean v(byte keyHigh, long keyLow) { return false; }

  public com.intellij.ide.A.R h_6(long key) { return null; }

  public com.intellij.ide.A.y h_4(long key) { return null; }

  public String h_12(byte keyHigh, long keyLow) { return null; }

  public com.intellij.ide.A.e h_8(long key) { return null; }

  protected boolean R(long key) { return false; }

  public void h(com.intellij.ide.A.w model, long key) { }

  protected void F(long key) { }

  protected void G_3(long key) { }

  public kotlinx.coroutines.Deferred h_9(byte keyHigh, long keyLow) { return null; }

  protected void x(byte keyHigh, long keyLow) { }
}
