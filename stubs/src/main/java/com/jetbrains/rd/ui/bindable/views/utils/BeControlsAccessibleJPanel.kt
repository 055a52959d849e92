// Stand-in for the rd UI's BeControlsAccessibleJPanel: a panel showing backend controls.
package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

open class BeControlsAccessibleJPanel : JPanel()
