// Stand-in for the host IDE platform's AsyncPromise: a promise set once, with a result or an error.
package org.jetbrains.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AsyncPromise<T> implements Promise<T> {
  private boolean done;
  private T result;
  private Throwable error;
  private final List<Consumer<? super T>> onSuccess = new ArrayList<>();
  private final List<Consumer<? super Throwable>> onError = new ArrayList<>();

  public void setResult(T value) {
    List<Consumer<? super T>> handlers;
    synchronized (this) {
      if (done) return;
      done = true;
      result = value;
      handlers = new ArrayList<>(onSuccess);
    }
    handlers.forEach(handler -> handler.accept(value));
  }

  public void setError(Throwable throwable) {
    List<Consumer<? super Throwable>> handlers;
    synchronized (this) {
      if (done) return;
      done = true;
      error = throwable;
      handlers = new ArrayList<>(onError);
    }
    handlers.forEach(handler -> handler.accept(throwable));
  }

  @Override
  public Promise<T> onSuccess(Consumer<? super T> handler) {
    synchronized (this) {
      if (!done) {
        onSuccess.add(handler);
        return this;
      }
      if (error != null) return this;
    }
    handler.accept(result);
    return this;
  }

  @Override
  public Promise<T> onError(Consumer<? super Throwable> handler) {
    synchronized (this) {
      if (!done) {
        onError.add(handler);
        return this;
      }
      if (error == null) return this;
    }
    handler.accept(error);
    return this;
  }
}
