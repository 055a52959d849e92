/*
 * Holds the reactive UI state of a port forwarding tab: three typed port lists (reverse, direct,
 * exposed) plus flags for saving, selection, remoteness, unsaved changes and input errors. Ports
 * are routed to a list by their runtime type. Any change to a typed list rebuilds
 * allForwardedPorts as their concatenation in reverse, direct, exposed order, and index-based
 * removal uses that same combined order.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean> = Property(true),
) {
  val allListsForForwardedPorts = listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

  init {
    // Subscriptions use Lifetime.Eternal, so they last as long as the lists do, and every add or
    // remove triggers a full rebuild.
    allListsForForwardedPorts.forEach { list ->
      list.advise(Lifetime.Eternal) {
        updateAllForwardedPortsList()
      }
    }
  }

  /**
   * Walks the lists in combined order, subtracting each list's size. For example, with sizes 2, 3
   * and 1 and index 4, the index becomes 2 and the third direct port is removed. An index past the
   * total returns null.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var leftIndex = index
    for (list in allListsForForwardedPorts) {
      if (leftIndex < list.size) {
        return list.removeAt(leftIndex)
      }
      leftIndex -= list.size
    }
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    portsData.forEach(::addForwardedPort)
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).remove(portData)
  }

  /**
   * error() throws IllegalStateException for any other subclass, so adding or removing such data
   * fails.
   */
  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    return when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> error("Unexpected port data class type: ${portUiData::class.java.simpleName}")
    }
  }

  private fun updateAllForwardedPortsList() {
    // Observers of allForwardedPorts see a clear followed by re-adds.
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }
}
