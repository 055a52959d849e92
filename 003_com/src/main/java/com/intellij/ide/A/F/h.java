package com.intellij.ide.A.F;

/** A backend plugin as a licensed host session knows it. */
public class h {
}
