package com.intellij.ide.core;

/** The client entry ({@link com.intellij.ide.A.y}) under this package's name. */
public class ClientEntry extends com.intellij.ide.A.y {
}
