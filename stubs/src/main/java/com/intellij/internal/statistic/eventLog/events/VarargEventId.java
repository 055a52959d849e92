// Stand-in for the host IDE platform's VarargEventId: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A usage-statistics event with any number of fields. This stand-in keeps what is logged. */
public class VarargEventId {
  private final String eventId;
  private final List<List<?>> logged = new CopyOnWriteArrayList<>();

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public void log(List<?> pairs) {
    logged.add(List.copyOf(pairs));
  }

  public String getEventId() {
    return eventId;
  }
}
