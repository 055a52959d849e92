/*
 * Single-method callback that is handed a Throwable to deal with.
 */
package app.graph.view;

public interface ErrorHandler {

    void handleError(Throwable error);
}
