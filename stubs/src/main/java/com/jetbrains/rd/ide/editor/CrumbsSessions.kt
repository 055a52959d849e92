// Stand-in for the rd editor's breadcrumb session accessor: the crumb session property of a text control.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.Property

fun TextControlModel.getCrumbsSession(): Property<CrumbSession?>? =
  getOrCreateExtension("crumbsSession") { Property<CrumbSession?>(null) }
