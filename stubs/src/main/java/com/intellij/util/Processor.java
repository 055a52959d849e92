// Stand-in for the host IDE platform's Processor: only its type is used here.
package com.intellij.util;

public interface Processor<T> {
}
