// Stand-in for the host IDE platform's UndoableActionType.
package com.intellij.openapi.command.impl;

public enum UndoableActionType { START_MARK, FINISH_MARK, EDITOR_TEXT_CHANGE, NON_UNDOABLE, OTHER }
