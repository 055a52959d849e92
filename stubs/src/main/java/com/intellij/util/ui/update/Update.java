// Stand-in for the host IDE platform's Update: a queued task identified by an object; a later one may eat it.
package com.intellij.util.ui.update;

import java.util.Objects;

public abstract class Update implements Runnable {
  private final Object identity;

  public Update(Object identity) {
    this.identity = identity;
  }

  public boolean canEat(Update update) {
    return Objects.equals(identity, update.identity);
  }
}
