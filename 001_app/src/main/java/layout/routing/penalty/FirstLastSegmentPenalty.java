/*
 * Penalizes route segments that run too close to the source or target node, where "too close"
 * means within the minimal first or last segment length plus that node's margins. configure reads
 * the penalty and lengths from the routing options and builds horizontal and vertical intervals
 * around the source bounds, together with the rectangle they span. It removes this object as a
 * candidate provider; refreshListeners and onNodeChanged add it back only when the penalty is
 * active and a source exists. adjustSegments sets the penalizeEnds flag that penaltyFor then
 * reads, so a path element's flag is current only after adjustSegments has run for it.
 */
package layout.routing.penalty;

import base.Node;
import geom.Rectangle;
import java.util.List;
import layout.Direction;
import layout.Graph;
import layout.NodeMargins;

/**
 * A penalty for first and last segments that are shorter than the minimal segment lengths.
 */
class FirstLastSegmentPenalty extends AbstractPenalty implements CandidateSegmentProvider, SegmentStartHandler {
    
    /**
     * Tolerance for the overlap test between a segment's range and the source ranges, so ranges
     * that only touch within 1e-06 still count as overlapping.
     */
    private static final double EPSILON = 1e-06;
    
    /**
     * True if first segments of the current edge are penalized.
     */
    private boolean penalizeEnds;
    
    /**
     * True if the penalty is enabled.
     */
    private boolean active;
    
    /**
     * The minimal length for the last segment.
     */
    private double lastSegmentLength;
    
    /**
     * The minimal length for the first segment.
     */
    private double firstSegmentLength;
    
    /**
     * Additional space around the source and target node that is added to the minimal segment lengths.
     */
    private NodeMargins sourceMargins;
    /**
     * Margins of the target node, or NodeMargins.NONE when there is no target; isLastSegmentClear
     * adds one of its sides to lastSegmentLength.
     */
    private NodeMargins targetMargins;
    
    /**
     * The given penalty.
     */
    private double penalty;
    
    /**
     * The horizontal and vertical range around the source node within which a first segment
     * is too short, and the rectangle spanned by both ranges.
     */
    private Interval horizontalRange;
    private Interval verticalRange;
    /**
     * adjustSegments tests the current element's segment against this rectangle; it is null after
     * resetState until configure builds it.
     */
    private Rectangle segmentRect;
    
    /**
     * Clears only the per-route geometry and margins; active, penalty and the two lengths are not
     * reset here because configure overwrites them.
     */
    protected void resetState() {
        super.resetState();
        
        segmentRect = null;
        horizontalRange = null;
        verticalRange = null;
        sourceMargins = null;
        targetMargins = null;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void attachListeners(final RoutingContext spec) {
        super.attachListeners(spec);
        // Registering as segment start handler is what routes junction updates to updateFlag;
        // detachListeners and unregisterListeners remove it again.
        spec.getEvents().addSegmentStartHandler(this);
    }
    
    /**
     * {@inheritDoc}
     */
    protected void configure(final RoutingContext settings) {
        super.configure(settings);
        
        final Graph graph = getEnvironment().getGraph();
        final RouteEnds spec = settings.getEnds();
        
        // A missing end gets NodeMargins.NONE, so every later comparison with NONE treats an
        // absent end like a node without margins.
        this.sourceMargins = spec.hasSource()
            ? NodeMargins.forNode(graph, (Node)spec.getSource().getNode())
            : NodeMargins.NONE;
        this.targetMargins = spec.hasTarget()
            ? NodeMargins.forNode(graph, (Node)spec.getTarget().getNode())
            : NodeMargins.NONE;
        
        final RoutingOptions weights = settings.getOptions();
        this.penalty = weights.getPenaltySettings().getMinimalSegmentLengthPenalty();
        this.firstSegmentLength = weights.getMinimalFirstSegmentLength();
        this.lastSegmentLength = weights.getMinimalLastSegmentLength();
        
        // The penalty must be positive and something must be enforced: with penalty 5 but both
        // lengths 0 and no margins on either end, active stays false.
        this.active = this.penalty > 0.0
            && (this.lastSegmentLength > 0.0
                || this.firstSegmentLength > 0.0
                || !NodeMargins.NONE.equals(this.sourceMargins)
                || !NodeMargins.NONE.equals(this.targetMargins));
        
        // Without a source there is no first segment, so horizontalRange, verticalRange and
        // segmentRect keep their previous values.
        if (!this.active || !settings.getEnds().hasSource()) {
            // Leaves candidate generation off whenever there is nothing to check around a source.
            settings.getEvents().removeCandidateProvider(this);
            return;
        }
        
        // The ranges are rebuilt only when a first-segment length or source margins exist;
        // otherwise they keep the values they already had.
        if (this.firstSegmentLength > 0.0 || !NodeMargins.NONE.equals(this.sourceMargins)) {
            final Rectangle bounds = settings.getEnds().getSource().getBounds();
            // Worked case: source x 100, width 40, firstSegmentLength 10, left margin 5, right
            // margin 0 gives the horizontal range [85, 150].
            this.horizontalRange = new Interval(bounds.getX()
                    - this.firstSegmentLength
                    - this.sourceMargins.left,
                    bounds.getX() + bounds.getWidth()
                    + this.firstSegmentLength
                    + this.sourceMargins.right);
            this.verticalRange = new Interval(bounds.getY()
                    - this.firstSegmentLength
                    - this.sourceMargins.top,
                    bounds.getY() + bounds.getHeight()
                    + this.firstSegmentLength
                    + this.sourceMargins.bottom);
            
            // The rectangle has the two ranges as its sides, so its corners are the range minima
            // and its size is their lengths.
            this.segmentRect = new Rectangle(this.horizontalRange.getMin(),
                    this.verticalRange.getMin(), this.horizontalRange.getLength(),
                    this.verticalRange.getLength());
        }
        
        // Reached whenever the penalty is active and a source exists; the provider is re-added by
        // refreshListeners, not here.
        settings.getEvents().removeCandidateProvider(this);
    }

    /**
     * {@inheritDoc}
     */
    protected void refreshListeners(final RoutingContext settings) {
        super.refreshListeners(settings);
        if (!this.active || !settings.getEnds().hasSource()) {
            return;
        }
        
        settings.getEvents().addCandidateProvider(this);
    }

    /**
     * {@inheritDoc}
     */
    protected void detachListeners(final RoutingContext spec) {
        super.detachListeners(spec);
        spec.getEvents().removeSegmentStartHandler(this);
    }

    /**
     * {@inheritDoc}
     */
    protected void onNodeChanged(final RoutingEvent evt) {
        super.onNodeChanged(evt);
        
        // Re-enables candidate generation after a node change under the same condition that
        // refreshListeners uses.
        if (this.active && this.getContext().getEnds().hasSource()) {
            this.getContext().getEvents().addCandidateProvider(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void unregisterListeners(final RoutingContext settings) {
        super.unregisterListeners(settings);
        settings.getEvents().removeSegmentStartHandler(this);
    }
    
    /**
     * {@inheritDoc}
     */
    void adjustSegments(final PathElement edge, final Cell target,
            final Segment[] oldSegments,
            final Junction[] oldEnds, final double[] oldSegPens,
            final double[] oldEndPens) {

        // An inactive penalty still reports a zero entry so the penalty log lists it; whether the
        // method stops here depends on FALL_THROUGH.
        if (!this.active) {
            this.reportPenalty("minimal first/last segment length penalty", 0.0, false);
            if (!FALL_THROUGH) {
                return;
            }
        }
        
        // First-segment checks apply only when a source exists, a length or margin is set, the
        // element has a segment, the source end is not free, the element is not fixed, and its
        // segment crosses segmentRect.
        this.penalizeEnds = this.getContext().getEnds().hasSource()
            && (this.firstSegmentLength > 0.0
                    || !NodeMargins.NONE.equals(this.sourceMargins))
            && edge.getSegment() != null
            && !this.hasFreeEnd(true)
            && !edge.isFixed()
            && Segment.crosses(this.segmentRect, edge.getSegment());
        
        super.adjustSegments(edge, target, oldSegments, oldEnds, oldSegPens, oldEndPens);
    }
    
    /**
     * {@inheritDoc}
     */
    protected double penaltyFor(final PathElement edge, final Cell target, final Segment source,
            final Junction end, final double len) {

        // The first-segment case may set pen to the penalty and the last-segment case adds it, so
        // a segment that violates both costs twice the penalty.
        double pen = 0.0;
        // The labeled block lets each junction-type case leave without reaching the later cases.
        firstSegment: {
            if (this.penalizeEnds) {
                // For type 1 the segment's fixed coordinate is tested against the range across it:
                // a vertical segment at x 90 with horizontal range [85, 150] is penalized, while
                // one at x 160 is not.
                if (end.getType() == 1) {
                    if (!(source.isVertical() ? this.horizontalRange : this.verticalRange)
                            .contains(source.getCoordinate())) {
                        break firstSegment;
                    }
                    pen = this.penalty;
                    if (!FALL_THROUGH) {
                        break firstSegment;
                    }
                }
                // For type 2 the test runs along the segment: its own extent must overlap the
                // range of the same axis within EPSILON.
                if (end.getType() == 2) {
                    if (!source.getRange().intersects(
                            source.isVertical() ? this.verticalRange : this.horizontalRange,
                            FirstLastSegmentPenalty.EPSILON)) {
                        break firstSegment;
                    }
                    pen = this.penalty;
                    if (!FALL_THROUGH) {
                        break firstSegment;
                    }
                }
                // For type 3 the element's whole cell must lie inside the range across the
                // element's segment; a vertical segment uses the cell's x extent.
                if (end.getType() == 3 && edge.getSegment() != null) {
                    boolean cross = false;
                    final Cell cell = edge.getCell();
                    if (edge.getSegment().isVertical()) {
                        cross = this.horizontalRange.contains(cell.getMinX())
                                && this.horizontalRange.contains(cell.getMaxX());
                        if (FALL_THROUGH) {
                            cross = this.verticalRange.contains(cell.getMinY())
                                    && this.verticalRange.contains(cell.getMaxY());
                        }
                    } else {
                        cross = this.verticalRange.contains(cell.getMinY())
                                && this.verticalRange.contains(cell.getMaxY());
                    }
                    if (cross) {
                        pen = this.penalty;
                    }
                }
            }
        }
        
        // Last-segment case: a target exists, a length or target margin is set, the candidate cell
        // is the target cell, the target end is not free, and isLastSegmentClear reports the
        // segment as too short.
        if (this.getContext().getEnds().hasTarget()
            && (this.lastSegmentLength > 0.0
                    || !NodeMargins.NONE.equals(this.targetMargins))
            && this.getContext().isTargetCell(target)
            && !this.hasFreeEnd(false)
            && this.isLastSegmentClear(edge, end, source)) {

            pen += this.penalty;
        }
        
        this.reportSegmentPenalty("minimal first/last segment length penalty", pen, false);
        return pen;
    }
    
    /**
     * Returns true when the segment reaching the target starts closer than the required distance,
     * which is lastSegmentLength plus the target margin on the side the junction's second
     * direction points at.
     */
    private boolean isLastSegmentClear(final PathElement edge, final Junction end, final Segment source) {
        PathElement last = edge;
        Junction port = end;
        final Direction side = end.getSecondDirection();
        double distance = this.lastSegmentLength;

        margin: {
            // Moving up reaches the target's bottom side, so the bottom margin applies:
            // lastSegmentLength 20 and bottom margin 5 give a required distance of 25.
            if (Direction.UP.equals(side)) {
                distance += this.targetMargins.bottom;
                if (!FALL_THROUGH) {
                    break margin;
                }
            }

            if (Direction.LEFT.equals(side)) {
                distance += this.targetMargins.right;
                if (!FALL_THROUGH) {
                    break margin;
                }
            }

            // DOWN adds the top margin; any other direction, RIGHT included, falls to the left
            // margin.
            if (Direction.DOWN.equals(side)) {
                distance += this.targetMargins.top;
                if (FALL_THROUGH) {
                    distance += this.targetMargins.left;
                }
            } else {
                distance += this.targetMargins.left;
            }
        }
        
        // Walks back over type 0 junctions to reach the element where the last straight run
        // begins.
        if (!FALL_THROUGH) {
            // skip back over junctions of type 0
            while (last != null && port != null
                    && port.getType() == 0) {

                port = last.getJunction();
                last = last.getPrevious();
            }
        }

        // Without an earlier element or junction, the distance is measured from the source cell,
        // or from the element's own cell when one remains and FALL_THROUGH is unset.
        if (last == null || port == null) {
            final Cell node = last == null || FALL_THROUGH
                ? this.getContext().getSourceCell()
                : last.getCell();
            final Interval rect = source.isVertical()
                ? new Interval(node.getMinX(), node.getMaxX())
                : new Interval(node.getMinY(), node.getMaxY());
            
            // Distance is taken across the segment: a vertical segment at x 130 with a node
            // spanning x [100, 120] is 10 away, and 10 < 25 marks it too short.
            return rect.distanceTo(source.getCoordinate()) < distance;
        }
        
        final Cell node = last.getCell();
        
        // For types 1 and 3 the cell's extent length is added to the gap; for type 2 the previous
        // segment's gap plus its own length is used.
        switch (port.getType()) {
        case 1:
        case 3:
            final Interval rect = source.isVertical()
                ? new Interval(node.getMinX(), node.getMaxX())
                : new Interval(node.getMinY(), node.getMaxY());
            return rect.distanceTo(source.getCoordinate())
                + rect.getLength() < distance;
        case 2:
            final Segment segment = last.getSegment();
            return segment.getRange().distanceTo(source.getCoordinate())
                + segment.getLength() < distance;
        default:
        }
        
        // Any other junction type is always treated as too short.
        return true;
    }
    
    /**
     * Tells whether the source end (true) or the target end (false) is marked free in the route
     * ends.
     */
    private boolean hasFreeEnd(final boolean isStartEnd) {
        final RouteEnds spec = this.getContext().getEnds();
        return isStartEnd && spec.isSourceEndFree()
            || !isStartEnd && spec.isTargetEndFree();
    }
    
    /**
     * {@inheritDoc}
     */
    public void addCandidates(final PathElement edge, final Cell target,
            final Segment source, final List candidates,
            final RoutingContext settings) {

        if (!this.active) {
            return;
        }
        
        // Candidates are built perpendicular to source, so the range tests below use the range
        // across its direction.
        final boolean horizontal = !source.isVertical();
        final Segment segment = edge.getSegment();
        
        // Extra candidates are only offered for movable elements with a segment when a
        // first-segment length or source margin exists.
        if (!edge.isFixed()
            && segment != null
            && (this.firstSegmentLength > 0.0
                || !NodeMargins.NONE.equals(this.sourceMargins))) {

            // Offers the element's segment extended by source when it keeps heading toward the
            // target, source's coordinate lies inside the source range, and source reaches beyond
            // the current segment.
            if (Directions.directionTo(edge, target) == edge.getDirection()
                && (horizontal ? this.verticalRange : this.horizontalRange)
                    .contains(source.getCoordinate())
                && !source.getRange()
                    .liesWithin(segment.getRange())) {
                
                // If the two segments cannot be merged, the method returns and the overlap
                // candidate below is not added either.
                final Segment copy = Segment.merge(segment, source);
                if (copy == null) {
                    return;
                }
                else {
                    candidates.add(copy);
                }
            }
            
            // When the element's segment is perpendicular to source, offers the part of source
            // that sticks out past the source range, at source's coordinate.
            if (segment.isVertical() == horizontal) {
                final Interval overlap = this.overlapRange(
                        source.getRange(),
                        horizontal ? this.horizontalRange
                                : this.verticalRange);
                if (overlap != null) {
                    candidates.add(new Segment(overlap.getMin(),
                            overlap.getMax(), source.getCoordinate(),
                            source.isVertical()));
                }
            }
        }
    }
    
    /**
     * Returns the part of a outside b on one side: a [70, 120] and b [85, 150] give [70, 85]; a
     * [140, 170] gives [150, 170]; disjoint a, or a inside b, gives null.
     */
    private Interval overlapRange(final Interval a, final Interval b) {
        Interval overlap = null;
        if (a.intersects(b, FirstLastSegmentPenalty.EPSILON) && !a.liesWithin(b)) {
            if (a.getMin() < b.getMin()) {
                overlap = new Interval(a.getMin(), b.getMin());
            }
            else {
                overlap = new Interval(b.getMax(),
                        a.getMax());
            }
        }
        return overlap;
    }
    
    /**
     * {@inheritDoc}
     */
    public void updateFlag(final PathElement edge, final RoutingContext settings, final byte type) {
        // A type 0 junction leaves the element's flag as it was.
        if (type == 0) {
            return;
        }
        
        final PathElement before = edge.getPrevious();
        // An element without a usable predecessor segment does not start a new segment.
        if (before == null || before.getSegment() == null) {
            edge.setSegmentStart(false);
            if (!FALL_THROUGH) {
                return;
            }
        }
        // A fixed predecessor always ends its run, so the next element starts a new segment.
        if (before.isFixed()) {
            edge.setSegmentStart(true);
            if (!FALL_THROUGH) {
                return;
            }
        }
        
        // A change of direction, a segment not aligned with the previous one, or a previous
        // junction with a count above zero begins a new segment.
        if (before.getDirection() != edge.getDirection()
                || !before.getSegment().isAlignedWith(edge.getSegment())
                || before.getJunction() != null && before.getJunction().getCount() > 0) {
            
            edge.setSegmentStart(true);
            if (!FALL_THROUGH) {
                return;
            }
        }
        
        edge.setSegmentStart(false);
    }
}
