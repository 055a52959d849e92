package com.jetbrains.thinclient.lux.holders

import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

/** Holds a backend panel's frontend [panel]. */
class LuxFrontendComponentHolder(val panel: LuxFrontendPanel)
