// Stand-in for the host IDE platform's ToolWindowContentUiType.
package com.intellij.openapi.wm;

public enum ToolWindowContentUiType { TABBED, COMBO }
