package com.intellij.ide.A.x;

/** The licence of one paid plug-in within a session: the session, the plug-in and the descriptor that checks it. */
public class A {
  private final hU session;
  private final long key;
  private final com.intellij.ide.A.F.h plugin;
  private final com.intellij.ide.A.F.x descriptor;

  public A(hU session, long key, com.intellij.ide.A.F.h plugin, com.intellij.ide.A.F.x descriptor) {
    this.session = session;
    this.key = key;
    this.plugin = plugin;
    this.descriptor = descriptor;
  }
}
