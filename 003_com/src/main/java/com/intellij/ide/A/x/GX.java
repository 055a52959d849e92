package com.intellij.ide.A.x;

public class GX extends com.intellij.ide.A.x.Gx {
}
