// Stand-in for the host IDE platform's runInEdt: runs now on the event thread, else queues it there.
package com.intellij.openapi.application

import java.awt.EventQueue

fun runInEdt(runnable: () -> Unit) {
  if (EventQueue.isDispatchThread()) runnable() else EventQueue.invokeLater(runnable)
}
