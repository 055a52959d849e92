// Stand-in for the host IDE platform's RangeHighlighter: only the members this project calls.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.util.UserDataHolder;

public interface RangeHighlighter extends UserDataHolder {
}
