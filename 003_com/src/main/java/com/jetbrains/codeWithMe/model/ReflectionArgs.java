package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Front to the project's reflection runtime: members are resolved by key through
 * {@link MemberResolver}; the argument helpers pack the values for {@link Method#invoke}.
 */
public class ReflectionArgs {
  public static Method method(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }
  public static Method lookup(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }
  public static Method findMethod(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }
  public static Method resolveMethod(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }

  public static Field field(long hash, long salt) { return MemberResolver.resolveField(hash, salt); }
  public static Field findField(long hash, long salt) { return MemberResolver.resolveField(hash, salt); }
  public static Field resolveField(long hash, long salt) { return MemberResolver.resolveField(hash, salt); }

  public static Object[] args(Object... values) { return values; }
  public static Object[] of(Object... values) { return values; }
  public static Object[] buildArgs(Object... values) { return values; }
  public static Object[] packArgs(Object... values) { return values; }
  public static Object[] wrapArgs(Object... values) { return values; }
  public static Object[] resolveArgs(Object... values) { return values; }
  public static Object[] elementArgs(Object... values) { return values; }
  public static Object[] nodeListArgs(Object... values) { return values; }
  public static Object[] addressArgs(Object... values) { return values; }
  public static Object[] noArgs() { return MemberResolver.packArgs(); }
  public static Object[] emptyArgs() { return MemberResolver.packArgs(); }
  public static Object[] none() { return MemberResolver.packArgs(); }
}
