// Stand-in for the host IDE platform's DnDNativeTarget: drops from outside the IDE carry their transferable.
package com.intellij.ide.dnd;

import java.awt.datatransfer.Transferable;

public interface DnDNativeTarget extends DnDTarget {
  class EventInfo {
    private final Transferable transferable;

    public EventInfo(Transferable transferable) {
      this.transferable = transferable;
    }

    public Transferable getTransferable() {
      return transferable;
    }
  }
}
