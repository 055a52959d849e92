/*
 * Holds one current Session, which may be absent, and accepts a replacement tagged with its
 * SessionType.
 */
package com.intellij.h.provider;

import com.intellij.support.model.SessionType;
import com.intellij.support.session.Session;

import org.jetbrains.annotations.Nullable;

public interface SessionHolder {

    @Nullable
    Session getSession();

    void setSession(SessionType type, Session session);
}
