package com.jetbrains.remote.crypto;

/**
 * Flags the block codec reads and writes back around its work. {@link #isFlagged()} starts true: false would make
 * the CRT decryption hand back the public exponent.
 */
public class CodecFlags {
  private static volatile boolean flagged = true;

  public static boolean isFlagged() {
    return flagged;
  }

  public static void setFlagged(boolean value) {
    flagged = value;
  }

  public static boolean isMarked() {
    return false;
  }
}
