package com.intellij.ide.A.x;

/** A licensed host session. */
public abstract class hU {
}
