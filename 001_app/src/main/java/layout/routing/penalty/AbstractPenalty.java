package layout.routing.penalty;

/**
 * Base of the router's cost terms. A penalty is bound to a routing context (attachListeners,
 * configure), then gives costs for the candidate segments of a step (adjustSegments, which adds
 * penaltyFor of each candidate to its segment penalty) and for the move into a cell
 * (transitionPenalty). reportPenalty/reportSegmentPenalty are tracing hooks that keep nothing.
 */
abstract class AbstractPenalty {
    /** Constant false: the penalties take their normal early exits. */
    static final boolean FALL_THROUGH = false;

    private RoutingContext context;

    protected void resetState() {
    }

    protected void bindGroupSource(GroupingProvider source) {
    }

    protected void attachListeners(RoutingContext context) {
        this.context = context;
    }

    protected void configure(RoutingContext context) {
        this.context = context;
    }

    protected void refreshListeners(RoutingContext context) {
    }

    protected void detachListeners(RoutingContext context) {
    }

    protected void unregisterListeners(RoutingContext context) {
    }

    protected void onNodeChanged(RoutingEvent event) {
    }

    /**
     * Adds penaltyFor of every candidate segment to its entry in segmentPenalties.
     */
    void adjustSegments(PathElement edge, Cell target, Segment[] segments, Junction[] ends,
            double[] segmentPenalties, double[] endPenalties) {
        for (int i = 0; i < segments.length; i++) {
            segmentPenalties[i] += penaltyFor(edge, target, segments[i], ends[i], segments[i].getLength());
        }
    }

    protected double penaltyFor(PathElement edge, Cell target, Segment source, Junction end, double len) {
        return 0.0;
    }

    protected double transitionPenalty(PathElement edge) {
        return 0.0;
    }

    protected void reportPenalty(String name, double penalty, boolean trace) {
    }

    protected void reportSegmentPenalty(String name, double penalty, boolean trace) {
    }

    protected RoutingContext getContext() {
        return context;
    }

    protected RoutingEnvironment getEnvironment() {
        return context.getEnvironment();
    }
}
