package com.intellij.ide.remote.proxy;

public interface LicenseActions {
}
