// Stand-in for the host IDE platform's Formats: only the members this project calls.
package com.intellij.openapi.util.text;

import java.time.Duration;

public final class Formats {
  private Formats() {
  }

  /** Formats milliseconds as e.g. "1 h 2 m 3 s 4 ms", leaving out zero units. */
  public static String formatDuration(long millis) {
    long[] units = {3_600_000L, 60_000L, 1000L, 1L};
    String[] names = {"h", "m", "s", "ms"};
    StringBuilder sb = new StringBuilder();
    long rest = millis;
    for (int i = 0; i < units.length; i++) {
      long n = rest / units[i];
      rest %= units[i];
      if (n != 0) {
        if (sb.length() > 0) sb.append(' ');
        sb.append(n).append(' ').append(names[i]);
      }
    }
    return sb.length() == 0 ? "0 ms" : sb.toString();
  }

  public static String formatDuration(Duration duration) {
    return formatDuration(duration.toMillis());
  }
}
