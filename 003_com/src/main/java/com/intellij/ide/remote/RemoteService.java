package com.intellij.ide.remote;

public interface RemoteService {
  default void attach(com.intellij.ide.remote.ActionKind id, com.intellij.ide.remote.ReportedException image, long imageKind) { }
  default com.intellij.ide.remote.RemoteResult createSession(long id, com.intellij.ide.remote.ActionKind kind, boolean unlockWafAlt, boolean adminTids) { return null; }
  default void dispatchEvent(long kind, com.intellij.ide.remote.ActionKind id, boolean event, boolean token) { }
  default java.lang.String getDescription(com.intellij.ide.remote.ActionKind id, byte type, boolean targetId, long kind) { return null; }
  default com.intellij.ide.consent.Dispatcher getDispatcher(byte type, long id) { return null; }
  default java.lang.String getHint(com.intellij.ide.remote.ActionKind id, boolean type, long targetId) { return null; }
  default java.lang.String getLabel(byte type, com.intellij.ide.remote.ActionKind id, long targetId, boolean kind) { return null; }
  default java.lang.String getTitle(byte type, long targetId, com.intellij.ide.remote.ActionKind id, boolean kind) { return null; }
  default java.lang.String getTooltip(com.intellij.ide.remote.ActionKind id, boolean type, long targetId) { return null; }
  default boolean isAllowed(com.intellij.ide.remote.ActionKind remoteActionKind, boolean id, boolean unlockWafAlt, long checkMshelp) { return false; }
  default java.util.List listItems(long session, com.intellij.ide.remote.ActionKind id, com.intellij.actions.handles.ActionHandle actionHandle) { return null; }
  default java.lang.String lookupValue(java.lang.String value, long actionKind) { return null; }
  default void reportStatus(long kind, com.intellij.ide.remote.ActionKind actionKind) { }
  default java.lang.String resolveKey(com.intellij.ide.remote.ActionKind kind, long id) { return null; }
  default java.lang.String resolveName(long kind, com.intellij.ide.remote.ActionKind id) { return null; }
  default java.lang.String resolvePath(long kind, com.intellij.ide.remote.ActionKind id) { return null; }
  default java.lang.String resolveText(com.intellij.ide.remote.ActionKind kind, java.lang.String value, long id) { return null; }
}
