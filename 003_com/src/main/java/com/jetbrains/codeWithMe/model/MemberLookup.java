package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;

import java.lang.reflect.Method;

/** Front to the reflection runtime ({@link MemberResolver}) under the name the crypto and licence-check code use.
 * Java callers reach the inherited statics; the members declared here are those Kotlin callers use. */
public class MemberLookup extends ReflectionArgs {
  public static Method findMethod(long hash, long salt) { return MemberResolver.resolveMethod(hash, salt); }
  public static Object[] args(Object... values) { return values; }
  public static Object[] noArgs() { return MemberResolver.packArgs(); }
}
