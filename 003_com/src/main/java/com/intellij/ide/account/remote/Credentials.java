package com.intellij.ide.account.remote;

public class Credentials extends com.intellij.ide.remote.ClientContext {
}
