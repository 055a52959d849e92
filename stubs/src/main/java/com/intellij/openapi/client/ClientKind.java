// Stand-in for the host IDE platform's ClientKind: which client sessions a query covers.
package com.intellij.openapi.client;

public enum ClientKind {
  LOCAL, CONTROLLER, GUEST, REMOTE, ALL;

  public boolean matches(ClientSession session) {
    return switch (this) {
      case LOCAL -> session.isLocal();
      case CONTROLLER -> session.isController();
      case GUEST -> session.isGuest();
      case REMOTE -> !session.isLocal();
      case ALL -> true;
    };
  }
}
