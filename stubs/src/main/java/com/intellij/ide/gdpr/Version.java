// Stand-in for the host IDE platform's agreement Version: a major.minor version.
package com.intellij.ide.gdpr;

public final class Version {
  private final int major;
  private final int minor;

  public Version(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  @Override
  public String toString() {
    return major + "." + minor;
  }
  /** The platform marks a missing version with negative numbers. */
  public boolean isUnknown() {
    return major < 0;
  }
}
