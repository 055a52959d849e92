/*
 * Animates a node realizer toward a target geometry, creating a node buffer before the inherited
 * animation runs.
 */
package app.graph.view;

import h.geom.Coordinate;
import h.geom.Point;
import h.geom.Shape;

class NodeRealizerAnimation extends NodeAnimation {

    NodeRealizerAnimation(GraphicsLayer layer,
                          GraphModel graph,
                          Geometry targetGeometry,
                          UndoListener listener,
                          long animationLength,
                          DragDetector hook,
                          ViewCoordinates view) {
        // Splits the target geometry into its x and y coordinates and its from and to points, then
        // passes the geometry itself on as the target shape.
        this(layer, graph, Geometry.getXCoordinate(targetGeometry),
             Geometry.getYCoordinate(targetGeometry), Geometry.getFromPoint(targetGeometry),
             Geometry.getToPoint(targetGeometry), targetGeometry, listener,
             animationLength, hook, view);
    }

    NodeRealizerAnimation(GraphicsLayer layer,
                          GraphModel graph, Coordinate fromXCoord,
                          Coordinate fromYCoord, Point fromPoint,
                          Point toPoint, Shape targetGeometry,
                          UndoListener listener,
                          long animationLength, DragDetector hook,
                          ViewCoordinates view) {
        super(layer, graph, fromXCoord,
              fromYCoord, fromPoint, toPoint, targetGeometry,
              listener, animationLength, hook, view);
    }

    public void start() {
        // Each call creates a fresh NodeBuffer for the graph, adds it, reports it to the listener
        // and lets the hook prepare it, all before super.start, so the buffer is in place when the
        // inherited animation begins.
        buffer = new NodeBuffer(graph);
        addBuffer(buffer);
        listener.bufferCreated(buffer);
        if (hook != null) {
            hook.prepare(buffer);
        }
        super.start();
    }
}
