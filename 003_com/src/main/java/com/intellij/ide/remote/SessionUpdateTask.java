package com.intellij.ide.remote;

public class SessionUpdateTask extends com.intellij.ide.entries.Entry {
}
