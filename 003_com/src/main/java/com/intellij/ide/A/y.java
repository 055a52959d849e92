package com.intellij.ide.A;

/** A client entry of a licensed product: the product, its activation, and whether it is active and enabled. */
public class y {
  private final K product;
  private final E activation;
  private final long key;
  private final boolean active;
  private final boolean enabled;

  public y() {
    this(null, null, 0L, false, false);
  }

  public y(long key, K product) {
    this(product, null, key, false, false);
  }

  public y(K product, E activation, long key, boolean active, boolean enabled) {
    this.product = product;
    this.activation = activation;
    this.key = key;
    this.active = active;
    this.enabled = enabled;
  }
}
