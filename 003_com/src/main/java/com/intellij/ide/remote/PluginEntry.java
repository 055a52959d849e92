package com.intellij.ide.remote;

import com.intellij.ide.entries.Owner;

/** The licence entry of one paid plug-in; it reads and updates its entries like any {@link EntryAccessor}. */
public class PluginEntry extends EntryAccessor {
  public PluginEntry(AccessGuard guard, Owner owner, long key) {
    super(guard, owner, key);
  }
}
