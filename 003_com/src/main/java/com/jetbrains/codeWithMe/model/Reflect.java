package com.jetbrains.codeWithMe.model;

/** The reflection front under the name some callers use; see {@link ReflectionArgs}. */
public class Reflect extends ReflectionArgs {
}
