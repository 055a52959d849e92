package com.intellij.ide.h.G;

import com.intellij.ide.support.keys.KeyChain;

/** {@link KeyChain} under its obfuscated name: {@code a(a, b, context)} is derive, {@code a(id)} is resolve. */
public class wb extends KeyChain {

    private wb() {
    }

    public static wb a(long a, long b, Object context) {
        return new wb();
    }

    public long a(long id) {
        return resolve(id);
    }
}
