package com.intellij.ide.consent;

public interface Handler {
  default void execute(long key, ConsentEnvironment environment) { }
}
