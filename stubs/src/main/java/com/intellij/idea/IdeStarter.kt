// Stand-in for the host IDE platform's IdeStarter: the default starter opens the IDE, which is not here.
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter

open class IdeStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {}
}
