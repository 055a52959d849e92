// Stand-in for the host IDE platform's getOrLogException: the value, or null after logging the failure.
package com.intellij.openapi.diagnostic

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
