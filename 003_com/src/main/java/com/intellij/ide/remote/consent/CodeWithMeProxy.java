package com.intellij.ide.remote.consent;

/** The product description of the agreement dialog, taken from its environment. */
public class CodeWithMeProxy extends Descriptor {
  private final ConsentEnvironment environment;
  private final long key;

  public CodeWithMeProxy(ConsentEnvironment environment, long key) {
    this.environment = environment;
    this.key = key;
  }
}
