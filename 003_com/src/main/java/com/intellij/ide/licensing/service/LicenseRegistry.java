package com.intellij.ide.licensing.service;

public class LicenseRegistry {
}
