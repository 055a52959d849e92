// Stand-in for the host IDE platform's StartupUtil: only the members this project calls.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class StartupUtil {
  /** Whether this is the first start of the host: completed once start-up has decided it (here: not the first). */
  public static final CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(Boolean.FALSE);
}
