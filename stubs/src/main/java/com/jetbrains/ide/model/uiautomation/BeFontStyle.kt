// Stand-in for the generated UI-automation model's BeFontStyle.
package com.jetbrains.ide.model.uiautomation

enum class BeFontStyle { REGULAR, BOLD, ITALIC, MONOSPACE }
