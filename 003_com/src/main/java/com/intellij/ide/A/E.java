package com.intellij.ide.A;

public class E {
}
