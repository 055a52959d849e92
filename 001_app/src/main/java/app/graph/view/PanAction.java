/*
 * Swing action that pans the graph one step in a fixed direction. Each call moves the graph's
 * centre, and its repeating timer calls the action again while running.
 */
package app.graph.view;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

class PanAction extends AbstractAction {

	private final byte direction;
	final Timer timer;
	private final NavigationController this$0;
	
	public PanAction(NavigationController controller, byte direction, Icon icon) {
		super();
		boolean alternateFlow = GraphElement.alternateFlow;
		this.this$0 = controller;
		this.direction = direction;
		if (icon != null) {
			this.putValue("SmallIcon", icon);
		}
		// Direction codes: 1 is up, 4 is right, 8 is left, and any other value is down; the
		// tooltip is chosen to match.
		switch (direction) {
			case 1:
				this.putValue("ShortDescription", "Navigate Up");
				if (!alternateFlow) {
					break;
				}
			case 4:
				this.putValue("ShortDescription", "Navigate Right");
				if (!alternateFlow) {
					break;
				}
			default:
				this.putValue("ShortDescription", "Navigate Down");
				if (!alternateFlow) {
					break;
				}
			case 8:
				this.putValue("ShortDescription", "Navigate Left");
		}
		// The timer calls this action every 30 ms after a 300 ms initial delay, until stopped.
		this.timer = new Timer(30, this);
		this.timer.setRepeats(true);
		this.timer.setInitialDelay(300);
	}
	
	public void actionPerformed(ActionEvent event) {
		boolean alternateFlow = GraphElement.alternateFlow;
		Point2D center = this.this$0.graph.getCenter();
		double step = this.this$0.getScrollStep();
		double dx;
		double dy;
		switch (this.direction) {
			case 1:
				dx = 0.0;
				dy = -step;
				if (!alternateFlow) {
					break;
				}
			case 4:
				dx = step;
				dy = 0.0;
				if (!alternateFlow) {
					break;
				}
			default:
				dx = 0.0;
				dy = step;
				if (!alternateFlow) {
					break;
				}
			case 8:
				dx = -step;
				dy = 0.0;
		}
		// Example: a step of 20 at zoom 2 moves the centre by 10 world units, so the panned
		// distance stays the same on screen.
		if (NavigationController.scalesWithZoom(this.this$0)) {
			dx /= this.this$0.graph.getZoom();
			dy /= this.this$0.graph.getZoom();
		}
		this.this$0.graph.setCenter(center.getX() + dx, center.getY() + dy);
		// The centre change is applied to the view right away on each tick.
		this.this$0.graph.updateView();
	}
	
	public byte getDirection() {
		return this.direction;
	}
	
	public Timer getTimer() {
		return this.timer;
	}
}
