// Stand-in for the host IDE platform's Weighted.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
