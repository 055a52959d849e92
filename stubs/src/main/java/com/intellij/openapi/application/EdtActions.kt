// Stand-in for the host IDE platform's runInEdt: runs now on the event thread, else queues it there.
package com.intellij.openapi.application

import com.intellij.util.ui.UIUtil

fun runInEdt(runnable: () -> Unit) {
  UIUtil.invokeLaterIfNeeded(runnable)
}
