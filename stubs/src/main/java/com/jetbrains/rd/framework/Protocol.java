// Stand-in for the rd framework's Protocol: only the members this project calls.
package com.jetbrains.rd.framework;

public class Protocol implements IProtocol {
  public Protocol(String name) {
  }
}
