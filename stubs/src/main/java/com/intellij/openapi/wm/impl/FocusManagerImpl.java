// Stand-in for the host IDE platform's FocusManagerImpl: only the focus-request log this project writes to.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.diagnostic.Logger;

public final class FocusManagerImpl {
  public static final Logger FOCUS_REQUESTS_LOG = Logger.getInstance("jb.focus.requests");
}
