package com.intellij.ide.A.h;

public class hK {
}
