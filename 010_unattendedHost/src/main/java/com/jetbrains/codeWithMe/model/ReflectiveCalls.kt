package com.jetbrains.codeWithMe.model

import app.reflect.MemberResolver

/**
 * Reflective calls by key, handed on to the one reflection runtime.
 */
object ReflectiveCalls {
  fun resolveMethod(hash: Long, salt: Long) = MemberResolver.resolveMethod(hash, salt)

  fun packArguments(value: Any?) = MemberResolver.packSingle(value)

  fun packArguments(first: Any?, second: Any?) = MemberResolver.packPair(first, second)
}
