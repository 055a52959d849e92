package com.intellij.platform.split.connection.A;

/** The handshake a frontend passed with its backend. */
public final class H {
  private final boolean sessionLifetimeManaged;
  private final String frontendSessionId;

  public H(boolean sessionLifetimeManaged, String frontendSessionId) {
    this.sessionLifetimeManaged = sessionLifetimeManaged;
    this.frontendSessionId = frontendSessionId;
  }

  /** Whether the backend hosts a full session for this frontend (licensed host session with its own lifetime). */
  public boolean A() {
    return sessionLifetimeManaged;
  }

  /** The id of the frontend session. */
  public String x() {
    return frontendSessionId;
  }
}
