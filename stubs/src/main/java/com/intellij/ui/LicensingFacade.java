// Stand-in for the host IDE platform's LicensingFacade: holds the confirmation stamps of the licences the host was given.
package com.intellij.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LicensingFacade {
  private static volatile LicensingFacade instance;

  private final Map<String, String> stamps = new ConcurrentHashMap<>();

  public static LicensingFacade getInstance() {
    return instance;
  }

  public static void setInstance(LicensingFacade facade) {
    instance = facade;
  }

  public void setConfirmationStamp(String productCode, String stamp) {
    if (stamp == null) stamps.remove(productCode);
    else stamps.put(productCode, stamp);
  }

  public String getConfirmationStamp(String productCode) {
    return productCode == null ? null : stamps.get(productCode);
  }
}
