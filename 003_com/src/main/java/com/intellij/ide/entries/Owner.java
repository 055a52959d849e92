package com.intellij.ide.entries;

public class Owner {
}
