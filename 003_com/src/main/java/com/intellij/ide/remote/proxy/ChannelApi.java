package com.intellij.ide.remote.proxy;

public interface ChannelApi {
  default com.intellij.ide.remote.proxy.Disposable2 bindCombined(com.intellij.ide.remote.proxy.Argument c1, com.intellij.ide.remote.proxy.Argument c2, long applicationIdLong, com.intellij.ide.remote.proxy.Argument resultId, java.util.function.BiFunction function) { return null; }
  default com.intellij.ide.remote.proxy.Disposable2 bindMapped(com.intellij.ide.remote.proxy.Argument baseChangeId, com.intellij.ide.remote.proxy.Argument extendedChangeId, long applicationIdLong, java.util.function.Function resultsProcessor) { return null; }
  default com.intellij.ide.consent.LinkItem getModel(long applicationId) { return null; }
  default java.lang.Object getValue(com.intellij.ide.remote.proxy.Argument changeId, long applicationId) { return null; }
  default void setValue(com.intellij.ide.remote.proxy.Argument changeId, byte applicationIdByte, long applicationIdLong, java.lang.Object value) { }
  default com.intellij.ide.remote.proxy.Disposable2 subscribe(com.intellij.ide.remote.proxy.Argument changeId, java.util.function.Consumer listener, long applicationId) { return null; }
  default com.intellij.ide.remote.proxy.Disposable2 subscribePair(com.intellij.ide.remote.proxy.Argument key, com.intellij.ide.remote.proxy.Argument attribute, long applicationId, java.util.function.Consumer valueConsumer) { return null; }
}
