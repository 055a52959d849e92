package com.intellij.ide.A.x;

public interface h {
}
