// Stand-in for the generated QuickDocElementInfo: the documentation of one element.
package com.jetbrains.rd.ide.model

data class QuickDocElementInfo(val descriptionHtml: String?, val locationText: String?, val locationIcon: IconModel?)
