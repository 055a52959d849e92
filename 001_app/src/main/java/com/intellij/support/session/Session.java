package com.intellij.support.session;

/** A session handed between SessionHolder and SessionManager (com.intellij.h.provider). */
public interface Session {
}
