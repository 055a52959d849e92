package com.intellij.ide.remote;

public class RemoteAssetConfig extends com.intellij.handle.model.NotificationHandle {
}
