package com.intellij.ide.A.x;

public class h3 {
}
