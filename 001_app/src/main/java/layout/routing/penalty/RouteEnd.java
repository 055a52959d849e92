package layout.routing.penalty;

import geom.Rectangle;

/**
 * One end of the edge being routed: its node, the node's bounds, and whether the end may attach
 * anywhere (free).
 */
class RouteEnd {
    private final Object node;
    private final Rectangle bounds;
    private final boolean free;

    RouteEnd(Object node, Rectangle bounds, boolean free) {
        this.node = node;
        this.bounds = bounds;
        this.free = free;
    }

    Object getNode() {
        return node;
    }

    Rectangle getBounds() {
        return bounds;
    }

    boolean isFree() {
        return free;
    }
}
