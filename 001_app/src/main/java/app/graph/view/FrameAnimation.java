/*
 * Drives a 500 ms animation of a square centred on centerX and centerY whose side grows from 50 to
 * 100, or shrinks back when reversed. start registers an AnimationTask drawing the shape on the
 * view, applyProgress resizes the shape on each step, and finish removes that drawable and clears
 * the host's active animation. start must run before finish, since finish removes the painter that
 * start creates.
 */
package app.graph.view;

import java.awt.geom.AffineTransform;

import app.anim.Animation;

class FrameAnimation implements Animation {

	double canvas;
	ViewCoordinates size;
	double centerX;
	double centerY;
	AnimatedShape shape;
	AffineTransform transform;
	boolean reversed;
	Paintable painter;
	private final AnimationHost this$0;
	
	FrameAnimation(AnimationHost host, ViewCoordinates size, boolean reversed) {
		this.this$0 = host;
		this.shape = new AnimatedShape(this);
		this.size = size;
		this.reversed = reversed;
	}
	
	public void applyProgress(double progress) {
		// ease out the linear progress value
		if (progress > 0.0) {
			progress = 1.0 - 1.0 / ((1.0 + progress) * (1.0 + progress) * (1.0 + progress) * (1.0 + progress));
		}
		// Example: a linear progress of 1.0 eases to 1 - 1/16 = 0.9375, giving a side of 96.875,
		// or 53.125 when reversed.
		double extent = this.reversed ? 50.0 + 50.0 * (1.0 - progress) : 50.0 + 50.0 * progress;
		this.shape.setFrame(this.centerX - 0.5 * extent, this.centerY - 0.5 * extent, extent, extent);
		this.shape.progress = progress;
	}
	
	public void finish() {
		this.size.removeDrawable(this.painter);
		AnimationHost.setActiveAnimation(this.this$0, null);
	}
	
	public void start() {
		this.painter = new AnimationTask(this.size, this.shape);
		this.size.addDrawable(this.painter);
	}
	
	public long getDuration() {
		return 500L;
	}
	
	static AnimationHost getHost(FrameAnimation animation) {
		return animation.this$0;
	}
}
