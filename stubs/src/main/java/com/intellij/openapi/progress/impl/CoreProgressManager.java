// Stand-in for the host IDE platform's CoreProgressManager: no progress runs here.
package com.intellij.openapi.progress.impl;

import java.util.List;

public class CoreProgressManager {
  public static List<Object> getCurrentIndicators() {
    return List.of();
  }
}
