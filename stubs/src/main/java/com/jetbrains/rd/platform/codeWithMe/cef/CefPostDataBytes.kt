// Stand-in for the rd platform's CefPostData reader: the bytes of all byte elements, or null when there are none.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement
import java.io.ByteArrayOutputStream

fun CefPostData?.asByteArray(): ByteArray? {
  if (this == null) return null
  val elements = java.util.Vector<CefPostDataElement>()
  getElements(elements)
  if (elements.isEmpty()) return null
  val out = ByteArrayOutputStream()
  for (element in elements) {
    if (element.type != CefPostDataElement.Type.PDE_TYPE_BYTES) continue
    val bytes = ByteArray(element.bytesCount)
    element.getBytes(bytes.size, bytes)
    out.write(bytes)
  }
  return out.toByteArray()
}
