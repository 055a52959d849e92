package com.intellij.ide.A.x;

public class GG extends com.intellij.ide.A.x.Gx {
}
