package com.jetbrains.remote.core.internal.security.crypto.state;

public class CodecHandler extends com.jetbrains.remote.core.internal.security.crypto.Codec {
}
