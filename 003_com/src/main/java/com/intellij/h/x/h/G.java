package com.intellij.h.x.h;

public class G extends RuntimeException {
}
