// Stand-in for the host IDE platform's ReadAction: non-blocking read actions run on an executor, their result handed to the event thread.
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;
import java.awt.EventQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public final class ReadAction {
  public static <T> NonBlockingReadAction<T> nonBlocking(Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task, () -> false, null);
  }

  public static NonBlockingReadAction<Void> nonBlocking(Runnable task) {
    return new NonBlockingReadAction<>(() -> {
      task.run();
      return null;
    }, () -> false, null);
  }

  public static final class NonBlockingReadAction<T> {
    private final Callable<? extends T> task;
    private final BooleanSupplier expired;
    private final Consumer<? super T> onUi;

    private NonBlockingReadAction(Callable<? extends T> task, BooleanSupplier expired, Consumer<? super T> onUi) {
      this.task = task;
      this.expired = expired;
      this.onUi = onUi;
    }

    public NonBlockingReadAction<T> expireWhen(BooleanSupplier condition) {
      return new NonBlockingReadAction<>(task, () -> expired.getAsBoolean() || condition.getAsBoolean(), onUi);
    }

    /** Documents are always committed here. */
    public NonBlockingReadAction<T> withDocumentsCommitted(Project project) {
      return this;
    }

    public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, Consumer<? super T> consumer) {
      return new NonBlockingReadAction<>(task, expired, consumer);
    }

    public CompletableFuture<T> submit(Executor executor) {
      CompletableFuture<T> future = new CompletableFuture<>();
      executor.execute(() -> {
        if (expired.getAsBoolean()) {
          future.cancel(false);
          return;
        }
        try {
          T value = task.call();
          if (onUi == null) future.complete(value);
          else EventQueue.invokeLater(() -> {
            if (!expired.getAsBoolean()) onUi.accept(value);
            future.complete(value);
          });
        }
        catch (Throwable t) {
          future.completeExceptionally(t);
        }
      });
      return future;
    }
  }
}
