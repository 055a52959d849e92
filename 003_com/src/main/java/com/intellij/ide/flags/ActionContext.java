package com.intellij.ide.flags;

/** The action context ({@link com.intellij.ide.core.ActionContext}) under this package's name. */
public class ActionContext extends com.intellij.ide.core.ActionContext {
}
