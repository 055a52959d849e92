package com.intellij.ide.remote;

public class StopSignal extends RuntimeException {
}
