/*
 * Finds sessions by id and never returns null; starts a session of a given type into a holder and
 * may throw.
 */
package com.intellij.h.provider;

import com.intellij.support.model.SessionType;
import com.intellij.support.session.Session;

import org.jetbrains.annotations.NotNull;

public interface SessionManager {

    @NotNull
    Session findSession(long id);

    void start(SessionHolder sessionHolder, SessionType type, byte b, long id) throws Exception;
}
