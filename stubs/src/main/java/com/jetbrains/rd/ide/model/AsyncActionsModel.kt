// Stand-in for the generated AsyncActionsModel: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

class AsyncActionsModel {
  val registerActions: Signal<List<ActionRegistrationModel>> = Signal()
}
