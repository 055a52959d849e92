package com.intellij.ide.A.h.h;

/** A page of the licence dialog over its model. */
public class o<T> {
  protected final T model;
  protected final long key;
  protected final Object title;

  public o(long key, T model) {
    this(model, key, null);
  }

  public o(T model, long key, Object title) {
    this.model = model;
    this.key = key;
    this.title = title;
  }

  /** The page's component; a plain page has none. */
  javax.swing.JPanel h_6(long key) {
    return null;
  }
}
