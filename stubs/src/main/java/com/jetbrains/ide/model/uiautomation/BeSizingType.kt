// Stand-in for the generated UI-automation model's BeSizingType.
package com.jetbrains.ide.model.uiautomation

enum class BeSizingType { Fit, Fill }
