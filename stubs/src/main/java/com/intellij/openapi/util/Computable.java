// Stand-in for the host IDE platform's Computable: only its type is used here.
package com.intellij.openapi.util;

public interface Computable<T> {
}
