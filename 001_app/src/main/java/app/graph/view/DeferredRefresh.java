/*
 * Wraps one SwingRefresher.refresh() call in a Runnable; each run() repeats that call on the same
 * refresher.
 */
package app.graph.view;

class DeferredRefresh implements Runnable {

	private final SwingRefresher this$1;
	
	DeferredRefresh(SwingRefresher refresher) {
		this.this$1 = refresher;
	}
	
	public void run() {
		this.this$1.refresh();
	}
}
