package com.intellij.ide.access.license;

public class SettingsDetails {
}
