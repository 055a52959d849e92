// Stand-in for the rd framework's IProtocol: a protocol end as the project passes it around.
package com.jetbrains.rd.framework;

public interface IProtocol {
  /** The lifetime of the protocol; a plain protocol here lives as long as the program. */
  default com.jetbrains.rd.util.lifetime.Lifetime getLifetime() {
    return com.jetbrains.rd.util.lifetime.Lifetime.Companion.getEternal();
  }
}
