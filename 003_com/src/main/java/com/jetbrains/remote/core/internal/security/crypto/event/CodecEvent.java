package com.jetbrains.remote.core.internal.security.crypto.event;

public class CodecEvent {
  public CodecEvent(Object p0, int p1, byte p2, Object p3, long p4, Object p5) { }
}
