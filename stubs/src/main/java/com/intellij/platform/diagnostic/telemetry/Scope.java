// Stand-in for the host IDE platform's telemetry Scope: a named tracer scope.
package com.intellij.platform.diagnostic.telemetry;

public record Scope(String name) {
}
