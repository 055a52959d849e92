package com.jetbrains.rdserver.toolWindow

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerEvent
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

// The contents of a backend tool window, shown one at a time in its panel
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager {
  private val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private var selected: Content? = null
  private val panel = object : JPanel(BorderLayout()), ComponentWithEmptyText {
    private val emptyText = StatusText()
    override fun getEmptyText(): StatusText = emptyText
  }

  override fun getComponent(): JComponent = panel

  override fun addContent(content: Content) {
    contents.add(content)
    listeners.forEach { it.contentAdded(ContentManagerEvent(this, content)) }
    if (selected == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    if (!contents.remove(content)) return false
    if (selected == content) setSelectedContentOrNull(contents.firstOrNull())
    listeners.forEach { it.contentRemoved(ContentManagerEvent(this, content)) }
    return true
  }

  override fun getContentsList(): List<Content> = contents.toList()

  override fun getSelectedContent(): Content? = selected

  override fun setSelectedContent(content: Content) = setSelectedContentOrNull(content)

  private fun setSelectedContentOrNull(content: Content?) {
    if (selected == content) return
    selected = content
    panel.removeAll()
    content?.component?.let { panel.add(it, BorderLayout.CENTER) }
    if (content != null) listeners.forEach { it.selectionChanged(ContentManagerEvent(this, content)) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  override fun dispose() {
    contents.clear()
    listeners.clear()
    selected = null
  }
}
