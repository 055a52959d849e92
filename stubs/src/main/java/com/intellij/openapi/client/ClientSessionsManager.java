// Stand-in for the host IDE platform's ClientSessionsManager: the registered client sessions, found by client id.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientSessionsManager {
  // The host's own local session is there from the start
  private static final ClientAppSession localSession = () -> ClientId.localId;
  private static final List<ClientAppSession> appSessions = new CopyOnWriteArrayList<>(List.of(localSession));
  private static final List<ClientProjectSession> projectSessions = new CopyOnWriteArrayList<>();

  public static void registerAppSession(ClientAppSession session) {
    appSessions.add(session);
  }

  public static void registerProjectSession(ClientProjectSession session) {
    // The host has each project a client joins open, so its local client has a session with it too
    Project project = session.getProject();
    if (getProjectSession(project, ClientId.localId) == null && !session.isLocal()) {
      projectSessions.add(new ClientProjectSession() {
        public ClientId getClientId() { return ClientId.localId; }
        public Project getProject() { return project; }
        public ClientAppSession getAppSession() { return localSession; }
      });
    }
    projectSessions.add(session);
  }

  public static void unregister(ClientSession session) {
    appSessions.remove(session);
    projectSessions.remove(session);
  }

  public static ClientAppSession getAppSession(ClientId clientId) {
    for (ClientAppSession session : appSessions) {
      if (session.getClientId().equals(clientId)) return session;
    }
    return null;
  }

  public static List<ClientAppSession> getAppSessions() {
    return new ArrayList<>(appSessions);
  }

  public static ClientProjectSession getProjectSession(Project project, ClientId clientId) {
    for (ClientProjectSession session : projectSessions) {
      if (session.getProject() == project && session.getClientId().equals(clientId)) return session;
    }
    return null;
  }

  public static List<ClientProjectSession> getProjectSessions(ClientId clientId) {
    List<ClientProjectSession> result = new ArrayList<>();
    for (ClientProjectSession session : projectSessions) {
      if (session.getClientId().equals(clientId)) result.add(session);
    }
    return result;
  }

  public static List<ClientProjectSession> getProjectSessions(Project project, ClientKind kind) {
    List<ClientProjectSession> result = new ArrayList<>();
    for (ClientProjectSession session : getProjectSessions(project)) {
      if (kind.matches(session)) result.add(session);
    }
    return result;
  }

  public static List<ClientProjectSession> getProjectSessions(Project project) {
    List<ClientProjectSession> result = new ArrayList<>();
    for (ClientProjectSession session : projectSessions) {
      if (session.getProject() == project) result.add(session);
    }
    return result;
  }
}
