/*
 * Read-only reversed view of a CharSequence, computed on each access without copying; its length
 * equals the wrapped sequence's.
 */
package com.jetbrains.crypto;

import org.jetbrains.annotations.NotNull;

class ReversedCharSequence implements CharSequence
{
	private final CharSequence sequence;

	public ReversedCharSequence(CharSequence sequence) {
		this.sequence = sequence;
	}

	@Override
	public int length() {
		return sequence.length();
	}

	@Override
	public char charAt(int index) {
		// Index 0 maps to the last char: for "abc", charAt(0) reads sequence.charAt(2), which is
		// 'c'.
		return sequence.charAt(sequence.length() - index - 1);
	}

	@NotNull
	@Override
	public CharSequence subSequence(int start, int end) {
		int length = sequence.length();
		// Reversed range [start, end) is [length - end, length - start) in the wrapped text: for
		// "abcde", subSequence(0, 2) takes "de" and views it as "ed".
		return new ReversedCharSequence(sequence.subSequence(length - end, length - start));
	}
}
