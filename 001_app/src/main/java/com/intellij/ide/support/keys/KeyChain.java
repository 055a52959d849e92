package com.intellij.ide.support.keys;

/**
 * Key source of the obfuscated classes: {@code derive(a, b, context).resolve(id)} gives the long
 * seed they mix into their table and DES keys. The same source stands under the name
 * {@link com.intellij.ide.h.G.wb} ({@code wb.a(a, b, context).a(id)}).
 * This build holds no key: every chain resolves to 0, so nothing keyed by it decodes.
 */
public class KeyChain {

    protected KeyChain() {
    }

    public static KeyChain derive(long a, long b, Object context) {
        return new KeyChain();
    }

    public long resolve(long id) {
        return 0L;
    }
}
