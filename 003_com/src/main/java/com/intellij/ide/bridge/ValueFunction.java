package com.intellij.ide.bridge;

public class ValueFunction {
}
