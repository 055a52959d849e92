package com.intellij.ide.remote;

public class JsonFormatException extends RuntimeException {
  public JsonFormatException(Object message) { super(String.valueOf(message)); }
}
