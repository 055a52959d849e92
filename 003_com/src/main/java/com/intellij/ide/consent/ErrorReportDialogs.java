package com.intellij.ide.consent;

public class ErrorReportDialogs implements com.intellij.ide.remote.RemoteService {
}
