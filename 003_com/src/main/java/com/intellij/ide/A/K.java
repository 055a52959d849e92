package com.intellij.ide.A;

/** Describes the product a licensed host session runs for. */
public class K {
}
