package com.intellij.ide.bridge;

public interface RemoteService {
  default void addEntry(long token, RemoteEntry entry) { }
  default void addListener(ValueFunction listener, long token) { }
  default void attachContext(long token, com.jetbrains.crypto.ConfigEntry configEntry) { }
  default ConnectionState getCurrentState(long token) { return null; }
  default com.intellij.ide.consent.AssetNode getRemoteInfo(byte keyHigh, long token) { return null; }
  default java.util.concurrent.CompletableFuture invokeRequest(long token) { return null; }
  default void notifyListeners(long token) { }
  default void removeEntry(byte keyHigh, RemoteEntry entry, long token) { }
  default void removeListener(long token, ValueFunction listener) { }
  default void startSession(long token, boolean remote, String address) { }
}
