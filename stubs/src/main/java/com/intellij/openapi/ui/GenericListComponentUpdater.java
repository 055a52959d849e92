// Stand-in for the host IDE platform's GenericListComponentUpdater: replaces a chooser's items.
package com.intellij.openapi.ui;

public interface GenericListComponentUpdater<T> {
}
