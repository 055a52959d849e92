package com.intellij.platform.split.connection.A;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** Certificate extension identifiers the frontend reads from a backend certificate. */
public final class i {
  /** The extension holding the licence server address. */
  public static final i Y = new i(null);

  private final ASN1ObjectIdentifier identifier;

  private i(ASN1ObjectIdentifier identifier) {
    this.identifier = identifier;
  }

  public ASN1ObjectIdentifier A() {
    if (identifier == null) {
      // The identifier's value sits in the emptied string tables.
      throw new IllegalStateException("Certificate extension identifier is not available");
    }
    return identifier;
  }
}
