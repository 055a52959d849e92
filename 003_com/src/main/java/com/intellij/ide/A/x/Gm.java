package com.intellij.ide.A.x;

public class Gm extends com.intellij.ide.A.x.Gx {
}
