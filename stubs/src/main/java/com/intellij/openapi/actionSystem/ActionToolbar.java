// Stand-in for the host IDE platform's ActionToolbar.
package com.intellij.openapi.actionSystem;

public interface ActionToolbar {
}
