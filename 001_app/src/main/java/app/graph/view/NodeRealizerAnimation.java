package app.graph.view;

import h.geom.Coordinate;
import h.geom.Point;
import h.geom.Shape;

class NodeRealizerAnimation extends NodeAnimation {

    NodeRealizerAnimation(GraphicsLayer pfEnv,
                          GraphModel graph,
                          Geometry targetGeometry,
                          UndoListener members,
                          long animationLength,
                          DragDetector hook,
                          ViewCoordinates settings) {
        // Splits the target geometry into its coordinates and points, and also passes the whole
        // geometry on.
        this(pfEnv, graph, Geometry.getXCoordinate(targetGeometry),
             Geometry.getYCoordinate(targetGeometry), Geometry.getFromPoint(targetGeometry),
             Geometry.getToPoint(targetGeometry), targetGeometry, members,
             animationLength, hook, settings);
    }

    NodeRealizerAnimation(GraphicsLayer pfEnv,
                          GraphModel graph, Coordinate S_sampleDirXCoord,
                          Coordinate fromYCoord, Point fromPoint,
                          Point toPoint, Shape targetGeometry,
                          UndoListener members,
                          long animationLength, DragDetector hook,
                          ViewCoordinates settings) {
        super(pfEnv, graph, S_sampleDirXCoord,
              fromYCoord, fromPoint, toPoint, targetGeometry,
              members, animationLength, hook, settings);
    }

    public void start() {
        // A new buffer is created on every start, so each run gets its own NodeBuffer.
        buffer = new NodeBuffer(graph);
        addBuffer(buffer);
        // The listener and the hook receive the buffer before super.start() runs.
        listener.bufferCreated(buffer);
        if (hook != null) {
            hook.prepare(buffer);
        }
        super.start();
    }
}
