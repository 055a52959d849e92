package com.intellij.ide.A.x;

public class Gm extends Gx {
}
