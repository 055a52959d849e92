// Stand-in for the host IDE platform's ClientAppSession: one client's session with the application.
package com.intellij.openapi.client;

public interface ClientAppSession extends ClientSession {
}
