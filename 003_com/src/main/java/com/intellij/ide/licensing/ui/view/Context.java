package com.intellij.ide.licensing.ui.view;

public class Context {
}
