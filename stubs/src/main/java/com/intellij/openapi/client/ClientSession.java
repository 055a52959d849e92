// Stand-in for the host IDE platform's ClientSession: the members this project calls on any client session.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

public interface ClientSession {
  ClientId getClientId();

  default boolean isLocal() {
    return ClientId.localId.equals(getClientId());
  }

  default boolean isController() {
    return isLocal();
  }

  default boolean isRemote() {
    return !isLocal();
  }

  /** The owner of the host is its local user. */
  default boolean isOwner() {
    return isLocal();
  }

  default String getName() {
    return getClientId().getValue();
  }

  default boolean isGuest() {
    return !isLocal() && !isController();
  }

  /** Whether the session has ended; a session that can end overrides this. */
  default boolean isDisposed() {
    return false;
  }

  default <T> T getService(Class<T> serviceClass) {
    return ClientSessionServices.getOrCreate(this, serviceClass);
  }
}
