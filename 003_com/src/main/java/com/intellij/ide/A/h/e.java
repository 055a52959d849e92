package com.intellij.ide.A.h;

public interface e {
}
