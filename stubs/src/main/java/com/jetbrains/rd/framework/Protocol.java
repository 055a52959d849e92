// Stand-in for the rd framework's Protocol: only the members this project calls.
package com.jetbrains.rd.framework;

public class Protocol implements IProtocol {
  private final String name;

  public Protocol(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }
}
