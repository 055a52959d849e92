package com.jetbrains.crypto.config;

/** The configuration entry ({@link com.jetbrains.crypto.ConfigEntry}) under this package's name. */
public class ConfigEntry extends com.jetbrains.crypto.ConfigEntry {
}
