package com.intellij.ide.consent;

public class ConsentEnvironment implements com.intellij.ide.consent.ActionRegistry {
}
