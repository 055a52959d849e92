package com.intellij.ide.A.h.A;

public interface m {
  default void h(com.intellij.ide.A.h.A.G dispatcher, byte targetTag, long targetId, java.lang.Object value) { }
  default com.intellij.ide.A.h.A.h9 h(com.intellij.ide.A.h.A.G primarySource, com.intellij.ide.A.h.A.G primaryTarget, long targetId, com.intellij.ide.A.h.A.G secondarySource, java.util.function.BiFunction copier) { return null; }
  default com.intellij.ide.A.h.A.h9 h(com.intellij.ide.A.h.A.G primarySource, com.intellij.ide.A.h.A.G primaryTarget, long targetId, java.util.function.Consumer copier) { return null; }
  default com.intellij.ide.A.h.A.h9 h(com.intellij.ide.A.h.A.G primarySource, com.intellij.ide.A.h.A.G primaryTarget, long targetId, java.util.function.Function copier) { return null; }
  default com.intellij.ide.A.h.A.h9 h(com.intellij.ide.A.h.A.G source, java.util.function.Consumer copier, long targetId) { return null; }
  default java.lang.Object h(com.intellij.ide.A.h.A.G dispatcher, long targetId) { return null; }
  default com.intellij.ide.A.h.hR h(long tag) { return null; }
}
