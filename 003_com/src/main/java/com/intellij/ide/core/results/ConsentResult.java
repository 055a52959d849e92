package com.intellij.ide.core.results;

public class ConsentResult {
}
