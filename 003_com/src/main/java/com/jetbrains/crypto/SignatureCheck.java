package com.jetbrains.crypto;

public class SignatureCheck {
  public SignatureCheck(Object arg, Object arg2, long key) { }
}
