// Stand-in for the host IDE platform's ConsentOptions: only the members this project calls.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The consents the user was asked for. This stand-in holds none until some are added. */
public class ConsentOptions {
  private static final ConsentOptions instance = new ConsentOptions();
  private final List<Consent> consents = new ArrayList<>();

  public static ConsentOptions getInstance() {
    return instance;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().startsWith("eap");
  }

  /** The matching consents, and whether the user still has to confirm them. */
  public synchronized Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    List<Consent> result = new ArrayList<>();
    for (Consent consent : consents) if (filter.test(consent)) result.add(consent);
    return new Pair<>(result, !result.isEmpty());
  }
}
