// Stand-in for the host IDE platform's ActionUpdateThread.
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread {
  EDT, BGT
}
