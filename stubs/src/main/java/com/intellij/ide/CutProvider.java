// Stand-in for the host IDE platform's CutProvider.
package com.intellij.ide;

public interface CutProvider {
}
