package com.intellij.ide.licensing.ui;

public class LinkCollector {
}
