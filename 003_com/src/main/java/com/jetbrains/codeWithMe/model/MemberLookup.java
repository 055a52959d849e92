package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Front to the reflection runtime ({@link MemberResolver}) under the name the crypto and licence-check code use. */
public class MemberLookup extends ReflectionArgs {
  public static Method method(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }
  public static Method findMethod(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }
  public static Field field(long hash, long salt) { return MemberResolver.resolveField(hash, salt); }
  public static Object[] args(Object... values) { return values; }
  public static Object[] noArgs() { return MemberResolver.packArgs(); }
}
