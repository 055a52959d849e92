// Stand-in for the host IDE platform's TraceConsentManager: only the members this project calls.
package com.intellij.ide.gdpr.trace;

public class TraceConsentManager {
  private static final TraceConsentManager instance = new TraceConsentManager();

  public static TraceConsentManager getInstance() {
    return instance;
  }

  /** This stand-in never asks for trace data. */
  public boolean canCollectTraceConsent() {
    return false;
  }
}
