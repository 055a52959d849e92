// Stand-in for the generated BeToolWindowState.
package com.jetbrains.ide.model.uiautomation

enum class BeToolWindowState { Hidden, Visible, Active }
