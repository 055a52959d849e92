// Stand-in for the generated IconModel: an icon as sent to the client.
package com.jetbrains.rd.ide.model

data class IconModel(val width: Int, val height: Int)
