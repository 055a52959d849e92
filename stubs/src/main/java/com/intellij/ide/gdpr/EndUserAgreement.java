// Stand-in for the host IDE platform's EndUserAgreement: only the members this project calls.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The version of each user agreement the user accepted (unknown until one is); nothing here reads the agreement texts. */
public class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();

  public static Version getAcceptedVersion(String documentName) {
    return accepted.getOrDefault(documentName, new Version(-1, -1));
  }

  public static void updateContent(String documentName, String content) {
  }
}
