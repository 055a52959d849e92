// Stand-in for the host IDE platform's ActionRemoteBehaviorSpecification.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionRemoteBehaviorSpecification {
  ActionRemoteBehavior getBehavior();
}
