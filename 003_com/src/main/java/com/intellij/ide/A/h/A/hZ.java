package com.intellij.ide.A.h.A;

public class hZ<T> {
}
