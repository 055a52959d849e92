// Stand-in for the host IDE platform's BuildNumber: a product code and a version, parsed from "CODE-1.2.3".
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String productCode;
  private final String version;

  public BuildNumber(String productCode, String version) {
    this.productCode = productCode;
    this.version = version;
  }

  public static BuildNumber fromString(String text) {
    int dash = text.indexOf('-');
    return dash < 0 ? new BuildNumber("", text) : new BuildNumber(text.substring(0, dash), text.substring(dash + 1));
  }

  public String getProductCode() {
    return productCode;
  }

  @Override
  public String toString() {
    return productCode.isEmpty() ? version : productCode + "-" + version;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return version.endsWith(".SNAPSHOT") ? version.substring(0, version.length() - ".SNAPSHOT".length()) : version;
  }
}
