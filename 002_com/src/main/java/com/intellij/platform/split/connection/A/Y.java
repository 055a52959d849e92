package com.intellij.platform.split.connection.A;

import java.net.URI;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The frontend's connection service: the backend address it connects to, the scope its connection work runs in,
 * and whether it reconnects after a lost connection.
 */
public final class Y {
  /** Access to the single connection service. */
  public static final Holder A = new Holder();

  public static final class Holder {
    private final Y instance = new Y();

    public Y h() {
      return instance;
    }
  }

  private final CoroutineScope scope =
      CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
  private volatile URI uri;
  private volatile boolean reconnect;

  /** Sets the backend address to connect to. */
  public void h(URI uri) {
    this.uri = uri;
  }

  /** The backend address set last, or null. */
  public URI Y() {
    return uri;
  }

  /** The scope connection work runs in. */
  public CoroutineScope h() {
    return scope;
  }

  /** Turns reconnecting after a lost connection on or off. */
  public void A(boolean reconnect) {
    this.reconnect = reconnect;
  }

  public boolean A() {
    return reconnect;
  }
}
