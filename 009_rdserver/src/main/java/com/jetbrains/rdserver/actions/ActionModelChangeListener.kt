/*
 * Pushes a fresh registration of one backend action to the async actions model each time a
 * property change is reported. The action, converter options and target model are fixed at
 * construction, and every event rebuilds the model and fires it as a single-element list.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.runInEdt
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

internal class ActionModelChangeListener(host: BackendActionsRegistrationHost, action: AnAction,
                                         options: BackendActionConverter.Options,
                                         actionsModel: AsyncActionsModel) : PropertyChangeListener {
  private val myHost: BackendActionsRegistrationHost
  private val myAction: AnAction
  private val myOptions: BackendActionConverter.Options
  private val myActionsModel: AsyncActionsModel

  init {
    myHost = host
    myAction = action
    myOptions = options
    myActionsModel = actionsModel
  }

  override fun propertyChange(evt: PropertyChangeEvent) {
    // Conversion and firing are moved onto the event dispatch thread rather than the thread that
    // reported the change.
    runInEdt {
      // The model is built when the event is handled, so it reflects the action's state after the
      // change.
      val model = myHost.converter.createModel(myAction, myOptions)
      // A null result from the converter sends nothing.
      if (model != null) {
        myActionsModel.registerActions.fire(arrayListOf(model))
      }
    }
  }
}
