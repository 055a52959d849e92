package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Front to the project's member resolver: packs call arguments and resolves fields and methods by key. */
public final class w {
  private w() {
  }

  /** The arguments of a reflective call, as given. */
  public static Object[] a(Object... args) {
    return args;
  }

  /** No arguments. */
  public static Object[] d() {
    return MemberResolver.packArgs();
  }

  /** The field resolved from the key pair. */
  public static Field c(long hash, long salt) {
    return MemberResolver.resolveField(hash, salt);
  }

  /** The method resolved from the key pair. */
  public static Method d(long hash, long salt) {
    return MemberResolver.resolveMethod(hash, salt);
  }
}
