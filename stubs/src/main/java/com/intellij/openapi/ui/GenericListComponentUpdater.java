// Stand-in for the host IDE platform's GenericListComponentUpdater: replaces a chooser's items.
package com.intellij.openapi.ui;

import java.util.List;

public interface GenericListComponentUpdater<T> {
  void replaceModel(List<? extends T> data);

  void paintBusy(boolean paintBusy);
}
