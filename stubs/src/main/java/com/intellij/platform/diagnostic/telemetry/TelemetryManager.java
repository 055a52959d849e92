// Stand-in for the host IDE platform's TelemetryManager: tracers come from the OpenTelemetry API.
package com.intellij.platform.diagnostic.telemetry;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Tracer;

public final class TelemetryManager {
  public static Tracer getTracer(Scope scope) {
    return GlobalOpenTelemetry.getTracer(scope.name());
  }
}
