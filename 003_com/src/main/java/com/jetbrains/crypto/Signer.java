/*
 * Provider whose open turns an exported string into bytes through a method fetched from
 * MemberTable. It pairs those bytes with a SignatureCheck built from keyAlgorithm, a PublicKey
 * read from a fetched static field and a key derived from the caller's key.
 */
package com.jetbrains.crypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;

import com.jetbrains.codeWithMe.model.MemberTable;

class Signer extends ProviderBase
{
	private static final String keyAlgorithm;

	// decodes the string in place
	static {
		char[] chars = "".toCharArray();
		int index = 0;
		do {
			int mask;
			// Masks cycle with period seven, and each char is XORed with 94 ^ mask; index 7 takes
			// case 0, so 94 ^ 119 = 41.
			switch (index % 7) {
				case 0:
					mask = 119;
					break;
				case 1:
					mask = 32;
					break;
				case 2:
					mask = 21;
					break;
				case 3:
					mask = 113;
					break;
				case 4:
					mask = 83;
					break;
				case 5:
					mask = 1;
					break;
				default:
					mask = 112;
					break;
			}
			chars[index] = (char) (chars[index] ^ (94 ^ mask));
			index++;
		} while (index < chars.length);
		keyAlgorithm = new String(chars).intern();
	}

	@Override
	public NotificationPair open(String exported, long key, String name) throws CryptoException {
		try {
			// Two keys are derived by XOR with different constants: one packs the call's
			// arguments, the other goes to SignatureCheck.
			final long argsKey = (key ^ 0x7c46802732c7L);
			final long checkKey = (key ^ 0x72353a1a7f3aL);
			try {
				Object[] args = MemberTable.packLongString(argsKey, exported);
				Method method = MemberTable.method(3497715727984827561L, key);
				byte[] bytes;
				try {
					bytes = (byte[]) method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				return new NotificationPair<>(bytes,
						new SignatureCheck(keyAlgorithm, (PublicKey) MemberTable.field(3497889228405072855L, key).get(null), checkKey));
			} catch (Exception e) {
				// Any Exception, including one unwrapped from the invoked method, becomes a
				// CryptoException; an Error skips this catch and reaches sneakyThrow unchanged.
				throw new CryptoException(e);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
