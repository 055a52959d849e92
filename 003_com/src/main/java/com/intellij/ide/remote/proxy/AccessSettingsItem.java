package com.intellij.ide.remote.proxy;

public class AccessSettingsItem {
}
