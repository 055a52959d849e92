package com.intellij.support.model;

/** Kind of a session, passed to SessionHolder.setSession and SessionManager.start. */
public enum SessionType {
}
