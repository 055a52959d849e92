// Stand-in for the host IDE platform's DeleteProvider.
package com.intellij.ide;

public interface DeleteProvider {
}
