// Stand-in for the host IDE platform's InfoAndProgressPanel: only the client-property key this project reads.
package com.intellij.openapi.wm.impl.status;

import com.intellij.openapi.util.Key;

public final class InfoAndProgressPanel {
  public static final Key<Boolean> FAKE_BALLOON = Key.create("fakeBalloon");
}
