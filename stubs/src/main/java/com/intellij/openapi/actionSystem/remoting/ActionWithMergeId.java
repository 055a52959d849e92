// Stand-in for the host IDE platform's ActionWithMergeId.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionWithMergeId {
  String getMergeId();
}
