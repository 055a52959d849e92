// Stand-in for the host IDE platform's Consent: only the members this project calls.
package com.intellij.ide.gdpr;

/** One data-sharing consent: its id. */
public class Consent {
  private final String id;

  public Consent(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
