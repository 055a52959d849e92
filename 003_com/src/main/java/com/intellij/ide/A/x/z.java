package com.intellij.ide.A.x;

public class z extends RuntimeException {
}
