package com.intellij.ide.A.x;

public class Gd extends RuntimeException {
}
