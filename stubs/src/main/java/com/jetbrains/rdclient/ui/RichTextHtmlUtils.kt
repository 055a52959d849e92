// Stand-in for the rd client's RichTextHtmlUtils: the backend already sends HTML, which is passed on as is.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String = html
}
