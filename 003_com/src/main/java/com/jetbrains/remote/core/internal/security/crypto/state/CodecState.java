package com.jetbrains.remote.core.internal.security.crypto.state;

public class CodecState extends com.jetbrains.remote.core.internal.security.crypto.Codec {
}
