package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;
import java.lang.reflect.Method;

/**
 * Reflective calls by key: a thin front that hands on to {@link MemberResolver}.
 */
public final class MethodResolver {
  private MethodResolver() {
  }

  /** The arguments of a call without parameters. */
  public static Object[] arguments() {
    return MemberResolver.packArgs();
  }

  /** The method the key stands for. */
  public static Method method(long hash, long salt) {
    return MemberResolver.resolveMethod(hash, salt);
  }
}
