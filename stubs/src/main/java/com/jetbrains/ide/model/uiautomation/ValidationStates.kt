// Stand-in for the generated UI-automation model's ValidationStates.
package com.jetbrains.ide.model.uiautomation

enum class ValidationStates { validationPassed, validationWarning, validationError }
