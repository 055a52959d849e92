package com.jetbrains.crypto;

public class ConfigSection {
}
