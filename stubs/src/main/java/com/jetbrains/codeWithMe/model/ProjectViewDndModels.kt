// Stand-in for the generated project-view drag-and-drop actions run on the backend.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

data class RemoteFileAddress(val path: String)

sealed class AbstractRdProjectViewDndAction(actionType: RdDndActionType, orderType: RdDndOrderType)

class DndItemsInsideSelf(ids: List<Int>, targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

class DndFileFromClientFsToBackend(addresses: List<RemoteFileAddress>, targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

class DndFileFromBackendToClientFs(ids: List<Int>, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)
