package com.intellij.ide.context;

/** The client entry ({@link com.intellij.ide.A.y}) under this package's name. */
public class ClientEntry extends com.intellij.ide.A.y {
}
