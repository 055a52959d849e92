package com.intellij.ide.A.x;

/** The registry of licensed host sessions of the frontend, keyed by frontend session id. */
public class hr {
}
