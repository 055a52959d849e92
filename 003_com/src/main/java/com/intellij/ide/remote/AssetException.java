package com.intellij.ide.remote;

public class AssetException extends RuntimeException {
}
