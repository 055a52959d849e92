// Stand-in for the host IDE platform's LafManagerListener.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

fun interface LafManagerListener {
  fun lookAndFeelChanged()

  companion object {
    @JvmField
    val TOPIC: Topic<LafManagerListener> = Topic("LafManagerListener", LafManagerListener::class.java)
  }
}
