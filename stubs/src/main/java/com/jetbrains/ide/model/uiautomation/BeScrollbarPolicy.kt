// Stand-in for the generated UI-automation model's BeScrollbarPolicy.
package com.jetbrains.ide.model.uiautomation

enum class BeScrollbarPolicy { AUTO, VERTICAL, HORIZONTAL, NONE }
