// Stand-in for the host IDE platform's ConfigurableGroup.
package com.intellij.openapi.options;

public interface ConfigurableGroup {
}
