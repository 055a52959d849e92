package com.jetbrains.remote.core.internal.security.crypto;

public class Codec {
}
