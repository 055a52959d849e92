package com.jetbrains.rdserver.ui.popup

import java.awt.Window
import javax.swing.JWindow

// The window that stands on the host for a popup shown by the client
class BackendPopupWindow(owner: Window?) : JWindow(owner)
