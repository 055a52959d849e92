/*
 * Supplies the SessionManager that serves a given Session.
 */
package com.intellij.h.provider;

import com.intellij.support.session.Session;

public interface SessionFactory {

    SessionManager forSession(Session session);
}
