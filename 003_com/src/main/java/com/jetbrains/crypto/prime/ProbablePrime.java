package com.jetbrains.crypto.prime;

/** Marks the outcome of the probable-prime test. */
public class ProbablePrime {
  /** The tag the prime generator reads first; non-null keeps its normal path. */
  public static String tag() {
    return "";
  }
}
