package com.intellij.handle.model;

public class NotificationHandle {
}
