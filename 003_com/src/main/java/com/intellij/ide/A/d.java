package com.intellij.ide.A;

public interface d {
  default boolean A_3(long id) { return false; }
  default W h() { return null; }
  default Object h(byte digit, long id) { return null; }
  default com.intellij.h.F.A h(String track, long channel) { return null; }
  default com.intellij.ide.A.x.Aa h(String section, long index, String key, String attributes, int editors, String value, String expiry, String customer, long channel) { return null; }
  default java.util.Date h(long id) { return null; }
  default int h_3(byte value, long extra) { return 0; }
  default com.intellij.ide.A.x.h8 h_4(long index) { return null; }
  default boolean h_5(long id) { return false; }
}
