// Stand-in for the rd UI DSL's ValidationCheckResult.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

data class ValidationCheckResult(
  val message: String? = null,
  val state: ValidationStates = ValidationStates.validationError,
)
