package com.jetbrains.crypto;

public class SignatureCheck {
  public SignatureCheck(Object p0, Object p1, long p2) { }
}
