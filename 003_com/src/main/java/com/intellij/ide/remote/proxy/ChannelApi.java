package com.intellij.ide.remote.proxy;

public interface ChannelApi {
  default Disposable2 bindCombined(Argument c1, Argument c2, long applicationIdLong, Argument resultId, java.util.function.BiFunction function) { return null; }
  default Disposable2 bindMapped(Argument baseChangeId, Argument extendedChangeId, long applicationIdLong, java.util.function.Function resultsProcessor) { return null; }
  default com.intellij.ide.consent.LinkItem getModel(long applicationId) { return null; }
  default Object getValue(Argument changeId, long applicationId) { return null; }
  default void setValue(Argument changeId, byte applicationIdByte, long applicationIdLong, Object value) { }
  default Disposable2 subscribe(Argument changeId, java.util.function.Consumer listener, long applicationId) { return null; }
  default Disposable2 subscribePair(Argument key, Argument attribute, long applicationId, java.util.function.Consumer valueConsumer) { return null; }
}
