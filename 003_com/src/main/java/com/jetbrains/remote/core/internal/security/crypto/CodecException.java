package com.jetbrains.remote.core.internal.security.crypto;

public class CodecException extends RuntimeException {
  public CodecException(Object message) { super(String.valueOf(message)); }
}
