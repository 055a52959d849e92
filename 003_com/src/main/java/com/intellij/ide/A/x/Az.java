package com.intellij.ide.A.x;

import java.util.Date;

/** A plug-in licence as a record: product, track, kind and its two dates. */
public class Az implements com.intellij.h.F.A {
  private final long key;
  private final String track;
  private final String kind;
  private final Date firstDate;
  private final Date secondDate;

  public Az(long key, String track, String kind, Date firstDate, Date secondDate) {
    this.key = key;
    this.track = track;
    this.kind = kind;
    this.firstDate = firstDate;
    this.secondDate = secondDate;
  }
}
