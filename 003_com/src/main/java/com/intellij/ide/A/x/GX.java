package com.intellij.ide.A.x;

public class GX extends Gx {
}
