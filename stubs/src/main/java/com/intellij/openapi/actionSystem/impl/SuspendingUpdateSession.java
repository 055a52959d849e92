// Stand-in for the host IDE platform's SuspendingUpdateSession: the presentations of an update pass.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;

public interface SuspendingUpdateSession {
  Presentation presentationEx(AnAction action);
}
