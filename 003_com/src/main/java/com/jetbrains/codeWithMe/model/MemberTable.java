package com.jetbrains.codeWithMe.model;

import app.reflect.MemberResolver;

/** Front to the reflection runtime ({@link MemberResolver}) under the name the trust-manager code uses;
 * it adds the argument packers that code needs to those of {@link ReflectionArgs}. */
public class MemberTable extends ReflectionArgs {
  public static Object[] packObject(Object value) { return MemberResolver.packSingle(value); }
  public static Object[] packLongString(long value, String text) { return MemberResolver.packLongObject(value, text); }
  public static Object[] packByteLongObject(byte high, long low, Object value) { return new Object[] {high, low, value}; }
  public static Object[] packByteObjectLong(byte high, Object value, long low) { return new Object[] {high, value, low}; }
  public static Object[] packIteratorFunction(Object iterator, Object function) { return MemberResolver.packPair(iterator, function); }
  public static Object[] packObjectBytePredicateLong(Object value, byte high, Object predicate, long low) {
    return new Object[] {value, high, predicate, low};
  }
}
