package com.intellij.ide.A;

public interface e {
  default java.util.Date A(long seed) { return null; }
  default W h() { return null; }
  default com.intellij.ide.A.x.Aa h(String base, long generation, String name, String index, int expires, String channel, String execute, String compile, long blockKey) { return null; }
  default java.util.Date h(long seed) { return null; }
}
