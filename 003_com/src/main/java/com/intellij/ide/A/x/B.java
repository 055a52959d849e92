package com.intellij.ide.A.x;

public class B extends RuntimeException {
}
