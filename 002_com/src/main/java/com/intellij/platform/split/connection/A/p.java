package com.intellij.platform.split.connection.A;

/** A product or plugin the backend reports: code, name, plugin id, version and vendor. */
public final class p {
  private final String code;
  private final String name;
  private final String pluginId;
  private final String version;
  private final String vendor;

  public p(String code, String name, String pluginId, String version, String vendor) {
    this.code = code;
    this.name = name;
    this.pluginId = pluginId;
    this.version = version;
    this.vendor = vendor;
  }

  public String Y() {
    return code;
  }

  public String x() {
    return name;
  }

  public String F() {
    return pluginId;
  }

  public String h() {
    return version;
  }

  public String G() {
    return vendor;
  }
}
