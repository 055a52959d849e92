// Stand-in for the rd UI's BeControlsAccessibleJPanel: a panel showing backend controls.
package com.jetbrains.rd.ui.bindable.views.utils

import java.awt.LayoutManager
import javax.swing.JPanel

open class BeControlsAccessibleJPanel(layout: LayoutManager?) : JPanel(layout)
