/*
 * Wraps a breadcrumb's action as a Swing action; performing it starts the action with the event's
 * id, command and modifiers, tied to the crumb's project lifetime.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.lifetime

import java.awt.event.ActionEvent

import javax.swing.AbstractAction

/**
 * Starts [action] of the breadcrumb [crumb] when this action is performed.
 */
internal class CrumbContextAction(
  private val action: CrumbAction,
  private val crumb: ThinClientBreadcrumbsCollector.RdCrumb,
  displayText: String
) : AbstractAction(displayText) {

  override fun actionPerformed(e: ActionEvent?) {
    // With no event there is nothing to forward, so nothing starts.
    if (e == null) return
    action.actionExecute.start(crumb.project.lifetime, CrumbActionEvent(e.id, e.actionCommand, 0L, e.modifiers))
  }
}
