// Stand-in for the host IDE platform's LocalConsentOptions: only the members this project calls.
package com.intellij.ide.gdpr.localConsents;

public final class LocalConsentOptions {
  public static final LocalConsentOptions INSTANCE = new LocalConsentOptions();

  public void setTraceDataCollectionNonComPermission(boolean permitted) {
  }
}
