package com.intellij.ide.A.x;

public class hG extends com.intellij.ide.A.x.Ai {
}
