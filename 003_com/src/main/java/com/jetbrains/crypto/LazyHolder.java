package com.jetbrains.crypto;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.LongFunction;

/** A small pool of values made on demand; at most {@code size} idle values are kept. */
public class LazyHolder<T> {
  private final int size;
  private final LongFunction<T> factory;
  private final long key;
  private final Deque<Object> idle = new ArrayDeque<>();

  public LazyHolder(int size, LongFunction<T> factory, long key) {
    this.size = size;
    this.factory = factory;
    this.key = key;
  }

  public synchronized Lease acquire(byte keyHigh, long keyLow) {
    Object value = idle.poll();
    return new Lease(this, value != null ? value : factory.apply(key));
  }

  synchronized void giveBack(Object value) {
    if (idle.size() < size) idle.push(value);
  }
}
