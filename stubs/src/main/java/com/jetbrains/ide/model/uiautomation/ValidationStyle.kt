// Stand-in for the generated ValidationStyle: how a control shows its validation state.
package com.jetbrains.ide.model.uiautomation

enum class ValidationStyle { Border, InnerBorder, Icon }
