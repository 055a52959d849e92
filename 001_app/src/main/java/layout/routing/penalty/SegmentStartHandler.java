package layout.routing.penalty;

/**
 * Decides whether a path element starts a new segment of the path.
 */
interface SegmentStartHandler {
    void updateFlag(PathElement edge, RoutingContext settings, byte type);
}
