package com.intellij.ide.remote;

public interface RemoteService {
  default void attach(ActionKind id, ReportedException image, long imageKind) { }
  default RemoteResult createSession(long id, ActionKind kind, boolean unlockWafAlt, boolean adminTids) { return null; }
  default void dispatchEvent(long kind, ActionKind id, boolean event, boolean token) { }
  default String getDescription(ActionKind id, byte type, boolean targetId, long kind) { return null; }
  default com.intellij.ide.consent.Dispatcher getDispatcher(byte type, long id) { return null; }
  default String getHint(ActionKind id, boolean type, long targetId) { return null; }
  default String getLabel(byte type, ActionKind id, long targetId, boolean kind) { return null; }
  default String getTitle(byte type, long targetId, ActionKind id, boolean kind) { return null; }
  default String getTooltip(ActionKind id, boolean type, long targetId) { return null; }
  default boolean isAllowed(ActionKind remoteActionKind, boolean id, boolean unlockWafAlt, long checkMshelp) { return false; }
  default java.util.List listItems(long session, ActionKind id, com.intellij.actions.handles.ActionHandle actionHandle) { return null; }
  default String lookupValue(String value, long actionKind) { return null; }
  default void reportStatus(long kind, ActionKind actionKind) { }
  default String resolveKey(ActionKind kind, long id) { return null; }
  default String resolveName(long kind, ActionKind id) { return null; }
  default String resolvePath(long kind, ActionKind id) { return null; }
  default String resolveText(ActionKind kind, String value, long id) { return null; }
}
