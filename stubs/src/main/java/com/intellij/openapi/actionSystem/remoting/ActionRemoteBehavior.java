// Stand-in for the host IDE platform's ActionRemoteBehavior.
package com.intellij.openapi.actionSystem.remoting;

public enum ActionRemoteBehavior { FrontendOnly, BackendOnly, FrontendOtherwiseBackend, FrontendThenBackend, Duplicated, Disabled }
