// Stand-in for the host IDE platform's Project: only the members this project calls.
package com.intellij.openapi.project;

public interface Project {
  String getName();

  default com.intellij.util.messages.MessageBus getMessageBus() {
    return com.intellij.util.messages.MessageBus.forOwner(this);
  }
  default boolean isDisposed() {
    return false;
  }
}
