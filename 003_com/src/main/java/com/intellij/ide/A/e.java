package com.intellij.ide.A;

public interface e {
  default java.util.Date A(long seed) { return null; }
  default com.intellij.ide.A.W h() { return null; }
  default com.intellij.ide.A.x.Aa h(java.lang.String base, long generation, java.lang.String name, java.lang.String index, int expires, java.lang.String channel, java.lang.String execute, java.lang.String compile, long blockKey) { return null; }
  default java.util.Date h(long seed) { return null; }
}
