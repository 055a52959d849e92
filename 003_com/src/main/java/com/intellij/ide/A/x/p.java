package com.intellij.ide.A.x;

public class p {
}
