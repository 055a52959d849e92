// Stand-in for the host IDE platform's NotificationAction: only the members this project calls.
package com.intellij.notification;

/** An action offered in a notification. */
public abstract class NotificationAction {
}
