package com.intellij.ide.A.h.A;

public interface m {
  default void h(G dispatcher, byte targetTag, long targetId, Object value) { }
  default h9 h(G primarySource, G primaryTarget, long targetId, G secondarySource, java.util.function.BiFunction copier) { return null; }
  default h9 h(G primarySource, G primaryTarget, long targetId, java.util.function.Consumer copier) { return null; }
  default h9 h(G primarySource, G primaryTarget, long targetId, java.util.function.Function copier) { return null; }
  default h9 h(G source, java.util.function.Consumer copier, long targetId) { return null; }
  default Object h(G dispatcher, long targetId) { return null; }
  default com.intellij.ide.A.h.hR h(long tag) { return null; }
}
