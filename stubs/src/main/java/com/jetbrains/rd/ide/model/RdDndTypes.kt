// Stand-in for the generated drag-and-drop kinds of the project view.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move, Link }

enum class RdDndOrderType { None, Before, After }

enum class RdDndTargetType { Default, Folder, Leaf }
