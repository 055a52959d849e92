// Stand-in for the host IDE platform's ModernApplicationStarter: a starter with a suspending start.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

abstract class ModernApplicationStarter : ApplicationStarter {
  open val isHeadless: Boolean = true

  final override val requiredModality: Int get() = ApplicationStarter.NOT_IN_EDT

  final override fun main(args: List<String>) = throw UnsupportedOperationException("use start")

  abstract suspend fun start(args: List<String>)

  open fun canProcessExternalCommandLine(): Boolean = false

  open suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException()
}
