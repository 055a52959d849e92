// Stand-in for the host IDE platform's DumbService: indexing never runs here, so every action is usable.
package com.intellij.openapi.project;

public class DumbService {
  private static final DumbService instance = new DumbService();

  public static DumbService getInstance(Project project) {
    return instance;
  }

  public boolean isDumb() {
    return false;
  }

  public boolean isUsableInCurrentContext(Object action) {
    return !isDumb();
  }
}
