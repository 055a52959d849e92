// Stand-in for the generated console filter models: highlighting and link requests from the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { StackTrace, Console, All }

data class HighlighterProperties(val layer: Int, val isExactRange: Boolean)

sealed class FilterHighlighterModelBase {
  abstract val id: Long
}

data class FilterHighlighterModel(
  val textAttributesKey: String,
  override val id: Long,
  val properties: HighlighterProperties,
  val start: Int,
  val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean,
  val textAttributesKey: String,
  override val id: Long,
  val properties: HighlighterProperties,
  val start: Int,
  val end: Int,
) : FilterHighlighterModelBase()

data class FilterContext(val text: String, val filterKind: FilterKind)

data class FilterNavigationContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val navigate: Signal<FilterNavigationContext> = Signal()
  val applyFilter: RdEndpoint<FilterContext, List<FilterHighlighterModelBase>> = RdEndpoint()
}

val Solution.filterProviderModel: FilterProviderModel get() = getOrCreateExtension("filterProviderModel") { FilterProviderModel() }
