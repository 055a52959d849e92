package com.jetbrains.thinclient.editors

/**
 * Hosts the frontend text controls bound to backend editors.
 */
class ThinClientTextControlHost
