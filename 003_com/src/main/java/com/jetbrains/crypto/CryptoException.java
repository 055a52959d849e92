/*
 * Checked exception for crypto failures that records no stack trace, since fillInStackTrace
 * returns the instance itself. It also holds a static, mutable marker string that other classes
 * read through getMarker.
 */
package com.jetbrains.crypto;

public class CryptoException extends Exception
{
	public CryptoException() {
		super();
	}

	public CryptoException(String message) {
		super(message);
	}

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}

	public CryptoException(Throwable cause) {
		super(cause);
	}

	@Override
	public synchronized Throwable fillInStackTrace() {
		return this;
	}

	private static String marker;

		static {
			if (CryptoException.getMarker() != null) {
				CryptoException.setMarker("");

			}
		}

	public static void setMarker(String value) {
		marker = value;
	}

	public static String getMarker() {
		return marker;
	}
}
