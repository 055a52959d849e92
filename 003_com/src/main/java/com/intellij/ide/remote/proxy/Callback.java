package com.intellij.ide.remote.proxy;

/** The callback ({@link com.intellij.ide.remote.Callback}) under this package's name. */
public class Callback extends com.intellij.ide.remote.Callback {
}
