// Stand-in for the host IDE platform's FusInputEvent: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

/** The input event that led to a logged usage event. */
public class FusInputEvent {
  public FusInputEvent(java.awt.AWTEvent inputEvent) {
  }

  public static FusInputEvent from(java.awt.AWTEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }
}
