package com.jetbrains.crypto;

/** Opens signed exports. The base opens nothing. */
public class ProviderBase {
  public NotificationPair open(String exported, long key, String name) throws CryptoException {
    return null;
  }
}
