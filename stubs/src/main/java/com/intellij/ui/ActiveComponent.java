// Stand-in for the host IDE platform's ActiveComponent.
package com.intellij.ui;

public interface ActiveComponent {
}
