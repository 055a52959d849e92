// Stand-in for the host IDE platform's Configurable: only the members this project calls.
package com.intellij.openapi.options;

public interface Configurable {
  default void disposeUIResources() {
  }
}
