// Stand-in for the host IDE platform's EventField: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

/** A named field of a usage-statistics event. */
public class EventField<T> {
}
