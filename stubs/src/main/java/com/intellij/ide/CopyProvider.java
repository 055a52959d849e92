// Stand-in for the host IDE platform's CopyProvider.
package com.intellij.ide;

public interface CopyProvider {
}
