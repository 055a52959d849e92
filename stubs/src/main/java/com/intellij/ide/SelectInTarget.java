// Stand-in for the host IDE platform's SelectInTarget: a view that can show a file.
package com.intellij.ide;

public interface SelectInTarget {
}
