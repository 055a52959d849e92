package com.jetbrains.crypto;

public class ConfigEntry {
}
