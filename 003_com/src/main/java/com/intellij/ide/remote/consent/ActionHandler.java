package com.intellij.ide.remote.consent;

public class ActionHandler {
}
