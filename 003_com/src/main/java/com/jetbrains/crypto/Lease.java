package com.jetbrains.crypto;

/** One value taken from a {@link LazyHolder}; it goes back with {@link #release}. */
public class Lease {
  private final LazyHolder<?> holder;
  private final Object value;

  Lease(LazyHolder<?> holder, Object value) {
    this.holder = holder;
    this.value = value;
  }

  public Object get(byte keyHigh, long keyLow) {
    return value;
  }

  public void release(byte keyHigh, long keyLow) {
    holder.giveBack(value);
  }
}
