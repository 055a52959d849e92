package com.intellij.ide.consent;

public class ConsentEnvironment implements ActionRegistry {
}
