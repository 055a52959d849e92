// Stand-in for the host IDE platform's VarargEventId: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

/** A usage-statistics event with any number of fields. Nothing here reads what is logged. */
public class VarargEventId {
  public void log(List<?> pairs) {
  }
}
