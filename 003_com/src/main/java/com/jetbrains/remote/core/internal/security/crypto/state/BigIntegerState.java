package com.jetbrains.remote.core.internal.security.crypto.state;

public class BigIntegerState extends CodecState {
}
