package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.platform.util.userData
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Breadcrumb lifetime stored in the editor's user data.
 */
private var Editor.crumbLifetime: Lifetime? by userData()
