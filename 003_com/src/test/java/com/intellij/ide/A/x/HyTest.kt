package com.intellij.ide.A.x

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File
import java.util.concurrent.CompletableFuture

class HyTest {
  @Test
  fun `the licence check of a product not bundled with the backend fails`() {
    val reported = mutableListOf<Pair<Any, Any>>()
    val session = hy(null, false, emptyList<Any>(), "", 1L, "", emptyList(), "", CompletableFuture.completedFuture("project"),
                     { project, valid -> reported += project to valid }, { _, _ -> }, File(""))

    session.h(null, 1L)

    assertEquals(listOf("project" to false), reported)
  }
}
