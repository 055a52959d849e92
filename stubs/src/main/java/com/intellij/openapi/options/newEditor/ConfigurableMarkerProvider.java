// Stand-in for the host IDE platform's ConfigurableMarkerProvider: a marker text shown beside a configurable.
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String text);
}
