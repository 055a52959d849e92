package layout.routing.penalty;

/**
 * The source and target end of the edge being routed; either may be missing (null).
 */
class RouteEnds {
    private final RouteEnd source;
    private final RouteEnd target;

    RouteEnds(RouteEnd source, RouteEnd target) {
        this.source = source;
        this.target = target;
    }

    RouteEnd getSource() {
        return source;
    }

    RouteEnd getTarget() {
        return target;
    }

    boolean hasSource() {
        return source != null;
    }

    boolean hasTarget() {
        return target != null;
    }

    boolean isSourceEndFree() {
        return source != null && source.isFree();
    }

    boolean isTargetEndFree() {
        return target != null && target.isFree();
    }
}
