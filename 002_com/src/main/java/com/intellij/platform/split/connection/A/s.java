package com.intellij.platform.split.connection.A;

import java.util.List;

/** What the backend reports of its product: its products/plugins, whether it is bundled, name, code and version. */
public final class s {
  private final List<p> products;
  private final boolean bundled;
  private final String name;
  private final int code;
  private final String version;

  public s(List<p> products, boolean bundled, String name, int code, String version) {
    this.products = products;
    this.bundled = bundled;
    this.name = name;
    this.code = code;
    this.version = version;
  }

  public List<p> A() {
    return products;
  }

  public boolean h() {
    return bundled;
  }

  public String y() {
    return name;
  }

  public int x() {
    return code;
  }

  public String W() {
    return version;
  }

  @Override
  public String toString() {
    return name + " " + version;
  }
}
