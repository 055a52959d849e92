// Stand-in for the host IDE platform's PasteProvider.
package com.intellij.ide;

public interface PasteProvider {
}
