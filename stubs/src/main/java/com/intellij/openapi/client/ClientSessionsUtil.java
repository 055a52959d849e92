// Stand-in for the host IDE platform's ClientSessionsUtil: the session of the current client id.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.project.Project;

public final class ClientSessionsUtil {
  public static ClientAppSession getCurrentSession(Application application) {
    ClientAppSession session = ClientSessionsManager.getAppSession(ClientId.getCurrent());
    if (session == null) throw new IllegalStateException("No application session for " + ClientId.getCurrent());
    return session;
  }

  public static ClientProjectSession getCurrentSession(Project project) {
    return ClientSessionsManager.getProjectSession(project, ClientId.getCurrent());
  }
}
