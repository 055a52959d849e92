/*
 * Slides a graph element in a straight line from its position at start to a fixed target point.
 * start records that position and, if a drag hook is given, attaches and registers it; finish
 * unregisters and detaches the hook in reverse order; resetToStart restores the recorded position.
 */
package app.graph.view;

import h.geom.Point;

final class NodeMoveAnimation extends Animation {
    private final GraphElement node;
    private final Point target;
    private final DragDetector hook;
    private double startX;
    private double startY;

    NodeMoveAnimation(GraphElement node, Point target, UndoListener undo,
                      long duration, DragDetector hook) {
        super(undo, duration);
        this.node = node;
        this.target = target;
        this.hook = hook;
    }

    public void start() {
        startX = node.getX();
        startY = node.getY();
        if (this.hook != null) {
            this.hook.attach(this.node);
            AnimationUtils.register(this.node, this.hook);
        }
        super.start();
    }

    public void interpolate(double t) {
        // Linear blend: t = 0 gives the start and t = 1 the target; e.g. start x 10, target x 30,
        // t 0.25 gives 0.75 * 10 + 0.25 * 30 = 15.
        double inv = 1.0 - t;
        node.setLocation(inv * startX + t * target.getX(),
                      inv * startY + t * target.getY());
    }

    public void finish() {
        if (this.hook != null) {
            AnimationUtils.unregister(this.node, this.hook);
            this.hook.detach(this.node);
        }
        super.finish();
    }

    void resetToStart() {
        node.setLocation(startX, startY);
    }
}
