package com.intellij.ide.consent.activity;

public class TrackedActivity {
}
