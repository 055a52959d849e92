package com.intellij.h.F;

public class x {
}
