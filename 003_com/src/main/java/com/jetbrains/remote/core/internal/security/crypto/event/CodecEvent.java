package com.jetbrains.remote.core.internal.security.crypto.event;

public class CodecEvent {
  public CodecEvent(Object arg, int value, byte keyHigh, Object arg2, long key, Object arg3) { }
}
