// Stand-in for the host IDE platform's ClientAppSession: one client's session with the application.
package com.intellij.openapi.client;

public interface ClientAppSession extends ClientSession {
  /** The project sessions of the same client. */
  default java.util.List<ClientProjectSession> getProjectSessions() {
    return ClientSessionsManager.getProjectSessions(getClientId());
  }
}
