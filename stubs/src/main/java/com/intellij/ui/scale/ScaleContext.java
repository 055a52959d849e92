// Stand-in for the host IDE platform's ScaleContext: only the members this project calls.
package com.intellij.ui.scale;

/** The scale of the current screen: this stand-in always draws at scale 1. */
public class ScaleContext {
  public static ScaleContext create() {
    return new ScaleContext();
  }
}
