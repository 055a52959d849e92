// Stand-in for the generated LxWindow: a backend panel that is a whole window.
package com.jetbrains.rd.ide.model

class LxWindow(rdid: Long, location: String, layoutSource: LuxLayoutSource) : LxPanel(rdid, location, layoutSource)
