package com.intellij.ide.A;

public class w {
}
