package com.intellij.ide.A.x;

public class GG extends Gx {
}
