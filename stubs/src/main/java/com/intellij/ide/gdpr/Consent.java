// Stand-in for the host IDE platform's Consent: only the members this project calls.
package com.intellij.ide.gdpr;

/** One data-sharing consent: its id and whether the user accepted it. */
public class Consent {
  private final String id;
  private final boolean accepted;

  public Consent(String id, boolean accepted) {
    this.id = id;
    this.accepted = accepted;
  }

  public String getId() {
    return id;
  }

  public boolean isAccepted() {
    return accepted;
  }
}
