package com.intellij.ide.remote;

public class AlternateEntry extends com.intellij.ide.licensing.Entry {
}
