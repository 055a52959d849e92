package com.intellij.ide.A;

public interface d {
  default boolean A_3(long id) { return false; }
  default com.intellij.ide.A.W h() { return null; }
  default Object h(byte digit, long id) { return null; }
  default com.intellij.h.F.A h(java.lang.String track, long channel) { return null; }
  default com.intellij.ide.A.x.Aa h(java.lang.String section, long index, java.lang.String key, java.lang.String attributes, int editors, java.lang.String value, java.lang.String expiry, java.lang.String customer, long channel) { return null; }
  default java.util.Date h(long id) { return null; }
  default int h_3(byte value, long extra) { return 0; }
  default com.intellij.ide.A.x.h8 h_4(long index) { return null; }
  default boolean h_5(long id) { return false; }
}
