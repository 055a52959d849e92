// Stand-in for the host IDE platform's ApplicationStarter: the starters this project delegates to.
package com.intellij.openapi.application

interface ApplicationStarter {
  val requiredModality: Int get() = NOT_IN_EDT

  fun premain(args: List<String>) {}

  fun main(args: List<String>) {}

  companion object {
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3

    private val starters = HashMap<String, ApplicationStarter>()

    fun findStarter(command: String): ApplicationStarter? = starters[command]
  }
}
