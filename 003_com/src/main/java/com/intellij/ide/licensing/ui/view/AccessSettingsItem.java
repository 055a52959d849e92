package com.intellij.ide.licensing.ui.view;

public class AccessSettingsItem extends com.intellij.ide.remote.proxy.AccessSettingsItem {
}
