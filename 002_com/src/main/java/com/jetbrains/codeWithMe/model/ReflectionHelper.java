package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;
import java.lang.reflect.Method;

/**
 * Reflective calls by key: a thin front that hands on to {@link MemberResolver}.
 */
public final class ReflectionHelper {
  private ReflectionHelper() {
  }

  /** The arguments of a call without parameters. */
  public static Object[] invocationArgs() {
    return MemberResolver.packArgs();
  }

  /** The method the key stands for. */
  public static Method findMethod(long hash, long salt) {
    return MemberResolver.resolveMethod(hash, salt);
  }
}
