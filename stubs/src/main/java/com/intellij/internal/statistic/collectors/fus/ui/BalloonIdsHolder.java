// Stand-in for the host IDE platform's BalloonIdsHolder: a plug-in lists the notification ids it may show.
package com.intellij.internal.statistic.collectors.fus.ui;

import java.util.List;

public interface BalloonIdsHolder {
  List<String> getBalloonIds();
}
