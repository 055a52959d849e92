package com.jetbrains.crypto;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ReversedCharSequenceTest {
  @Test
  void readsTheSequenceBackwards() {
    CharSequence reversed = new ReversedCharSequence("licence");
    assertEquals(7, reversed.length());
    assertEquals("ecnecil", new StringBuilder(reversed).toString());
    assertEquals('e', reversed.charAt(0));
    assertEquals('l', reversed.charAt(6));
  }

  @Test
  void subSequenceIsTheReversedSliceAndBoundsAreChecked() {
    CharSequence reversed = new ReversedCharSequence("abcdef");
    // reversed is "fedcba"; [1,4) of it is "edc"
    assertEquals("edc", new StringBuilder(reversed.subSequence(1, 4)).toString());
    assertEquals("", new StringBuilder(reversed.subSequence(3, 3)).toString());
    assertThrows(IndexOutOfBoundsException.class, () -> reversed.charAt(6));
  }
}
