package com.intellij.ide.A.h.A;

public class p {
}
