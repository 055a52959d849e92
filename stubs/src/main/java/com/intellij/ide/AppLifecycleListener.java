// Stand-in for the host IDE platform's AppLifecycleListener: only the members this project calls.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

/** Told about the start and end of the application. */
public interface AppLifecycleListener {
  Topic<AppLifecycleListener> TOPIC = new Topic<>("application lifecycle", AppLifecycleListener.class);

  default void appStarted() {
  }
}
