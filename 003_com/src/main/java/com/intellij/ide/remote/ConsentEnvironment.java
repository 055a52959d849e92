package com.intellij.ide.remote;

public enum ConsentEnvironment {
  MachineGuid, ProcessorId;
}
