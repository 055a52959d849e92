package com.intellij.ide.A.Y;

public class h {
}
