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

  default boolean isGuest() {
    return !isLocal() && !isController();
  }

  default <T> T getService(Class<T> serviceClass) {
    return ClientSessionServices.getOrCreate(this, serviceClass);
  }
}
