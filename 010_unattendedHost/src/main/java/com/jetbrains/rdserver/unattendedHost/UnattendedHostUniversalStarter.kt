/*
 * Starts the program through a chosen delegate starter after running UnattendedStarterUtil's
 * setup. Every entry point first drops the first argument and strips remote-dev arguments, so
 * premain, start and external command lines all see the same cleaned list. The first cleaned
 * argument picks the delegate starter. Legacy starters run on a context chosen by their required
 * modality.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.ports.HostPorts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter: ModernApplicationStarter() {
  open val defaultPort: HostPort = HostPorts.DEFAULT

  override val isHeadless: Boolean = false

  /**
   * An empty list or an unrecognised command both fall back to IdeStarter.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    val command = args.getOrNull(0)
    return if (command != null) {
      ApplicationStarter.findStarter(command) ?: IdeStarter()
    } else {
      IdeStarter()
    }
  }

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val strippedArguments = getCleanedArguments(args)
    getDelegateStarter(strippedArguments).premain(strippedArguments)
  }

  /**
   * Subclass hook that gets the cleaned arguments after host setup and before the delegate is
   * looked up.
   */
  open suspend fun beforeDelegatingInStart(args: List<String>) { }

  override suspend fun start(args: List<String>) {
    // The setup call gets the arguments with only the first element dropped, so remote-dev
    // arguments are still present.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))
    val strippedArguments = getCleanedArguments(args)
    beforeDelegatingInStart(strippedArguments)
    val delegateStarter = getDelegateStarter(strippedArguments)
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(strippedArguments)
    } else {
      // Run the legacy starter on the context its required modality asks for
      val coroutineDispatcher = when (delegateStarter.requiredModality) {
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
        // Runs in the caller's own context, with no switch to the EDT.
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
        else -> {Dispatchers.EDT}
      }
      withContext(coroutineDispatcher) {
        delegateStarter.main(strippedArguments)
      }
    }
  }

  override fun canProcessExternalCommandLine() = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val strippedArguments = getCleanedArguments(args)
    return CommandLineProcessor.processExternalCommandLine(strippedArguments, currentDirectory).future.await()
  }

  /**
   * Example: for [a, b, c], a is dropped and remote-dev arguments are stripped from [b, c].
   */
  private fun getCleanedArguments(args: List<String>) = UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
}
