package com.intellij.ide.A.x;

public class hG extends Ai {
}
