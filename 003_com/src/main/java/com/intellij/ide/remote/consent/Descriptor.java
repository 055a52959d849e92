package com.intellij.ide.remote.consent;

/** Describes the product an agreement dialog is shown for. */
public class Descriptor {
}
