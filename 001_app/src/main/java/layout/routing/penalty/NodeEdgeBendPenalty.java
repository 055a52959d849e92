/*
 * Adds a penalty to bends placed next to nearby nodes. configure reads the penalty and the target
 * cell bounds. adjustSegments loads the nodes stored on the current cell under NEARBY_NODES into
 * nearbyNodes before calling the inherited adjustSegments; penaltyFor iterates over that list, so
 * it depends on adjustSegments having run for the same element. penaltyFor picks its rule by
 * junction type and uses sideOfNode to turn a node's layout into the side segment facing a given
 * direction.
 */
package layout.routing.penalty;

import base.Node;
import geom.Rectangle;
import java.util.List;
import layout.Direction;
import layout.NodeGeometry;

/**
 * A penalty for bends that violate the distance between nodes and edges.
 */
class NodeEdgeBendPenalty extends AbstractPenalty {
    
    /**
     * True if the penalty is enabled.
     */
    private boolean enabled;
    
    /**
     * The penalty value.
     */
    private double penaltyValue;
    
    /**
     * The nodes that are checked for the cell of the current path element.
     */
    private List nearbyNodes;
    
    /**
     * The bounds of the target cell.
     */
    private Rectangle nodeRect;
    
    /**
     * {@inheritDoc}
     */
    protected void resetState() {
        // nearbyNodes is per element and is reloaded in adjustSegments; nodeRect is rebuilt in
        // configure.
        super.resetState();
        
        this.nearbyNodes = null;
        this.nodeRect = null;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void configure(final RoutingContext settings) {
        super.configure(settings);
        this.penaltyValue = settings.getOptions()
            .getPenaltySettings().getBendsInNodeToEdgeDistancePenalty();
        // Any positive penalty enables the checks; zero or a negative value disables them.
        this.enabled = this.penaltyValue > 0;
        this.nodeRect = settings.getTargetCell()
            .getBounds();
    }
    
    /**
     * {@inheritDoc}
     */
    void adjustSegments(final PathElement edge, final Cell target,
            final Segment[] oldSegments,
            final Junction[] oldEnds, final double[] oldSegPens,
            final double[] oldEndPens) {

        if (!this.enabled) {
            this.reportPenalty("punish bends in node to edge distance",
                    0.0, false);
            return;
        }
        
        // The list is stored on the cell ahead of time; an empty list means no node can be
        // affected, so zero is reported.
        this.nearbyNodes = NodeEdgeBendPenalty.nearbyNodesOf(edge.getCell());
        if (this.nearbyNodes.isEmpty()) {
            this.reportPenalty("punish bends in node to edge distance",
                    0.0, false);
            if (!AbstractPenalty.FALL_THROUGH) {
                return;
            }
        }
        
        super.adjustSegments(edge, target, oldSegments, oldEnds, oldSegPens, oldEndPens);
    }
    
    /**
     * {@inheritDoc}
     */
    protected double penaltyFor(final PathElement edge, final Cell target, final Segment source,
            final Junction end, final double len) {
        
        // The junction type selects the rule: 0 and 4 cost nothing, 1 always costs, 3 checks only
        // the bend, and other types also check the edge side.
        final byte type = end.getType();
        double pen = 0.0;
        
        if (type == 4 || type == 0) {
            pen = 0.0;
            if (!FALL_THROUGH) {
                this.reportSegmentPenalty("punish bends in node to edge distance",
                        pen, false);
                return pen;
            }
        }
        
        if (type == 1) {
            pen = this.penaltyValue;
            if (!FALL_THROUGH) {
                this.reportSegmentPenalty("punish bends in node to edge distance",
                        pen, false);
                return pen;
            }
        }

        if (type == 3) {
            // Nodes outside the target bounds that the bend is near are skipped; the first node
            // that is inside the target bounds, or not near the bend, sets the penalty and ends
            // the loop.
            nearSide: for (final Node node : (List<Node>)this.nearbyNodes) {
                do {
                    if (!this.isInNodeRect(node)
                            && this.isBendNearNode(edge.getSegment(),
                                    edge.getDirection(), node)) {

                        continue nearSide;
                    }
                    pen = this.penaltyValue;
                } while (FALL_THROUGH);
                break;
            }
            this.reportSegmentPenalty("punish bends in node to edge distance",
                    pen, false);
            return pen;
        }

        // Same scan as for type 3, except that a bend on a node's edge side also lets that node be
        // skipped.
        edgeSide: for (final Node node : (List<Node>)this.nearbyNodes) {
            do {
                if (!this.isInNodeRect(node)
                        && (this.isBendNearNode(edge.getSegment(),
                                edge.getDirection(), node)
                            || this.isBendOnEdgeSide(end, node))) {

                    continue edgeSide;
                }
                pen = this.penaltyValue;
            } while (FALL_THROUGH);
            break;
        }
        
        this.reportSegmentPenalty("punish bends in node to edge distance", pen, false);
        return pen;
    }
    
    /**
     * A bend is near a node when the node side facing the direction of travel lies at or ahead of
     * the segment and the segment's range overlaps that side.
     */
    private boolean isBendNearNode(final Segment source, final Direction direction, final Node node) {
        final Segment bendSide =
            this.sideOfNode(node, direction, true);
        return this.isBeyond(bendSide, source, direction)
            && source.overlaps(bendSide);
    }
    
    /**
     * Compares fixed coordinates along the direction with a 1e-6 tolerance: for RIGHT or DOWN, a
     * at 50 and b at 49.9999995 count as beyond, and LEFT or UP reverse the comparison.
     */
    private boolean isBeyond(final Segment a, final Segment b, final Direction direction) {
        return direction == Direction.RIGHT
            || direction == Direction.DOWN
            ? a.getCoordinate() > b.getCoordinate() - 1.0E-6
            : a.getCoordinate() < b.getCoordinate() + 1.0E-6;
    }
    
    /**
     * Uses the node's far side: a first segment past it means no; one touching it means yes;
     * otherwise the second segment must be past the far side for the second direction.
     */
    private boolean isBendOnEdgeSide(final Junction end, final Node node) {
        final Direction direction = end.getFirstDirection();
        final Segment startSide =
            this.sideOfNode(node, direction, false);
        
        if (this.isBeyond(end.getFirstSegment(),
                startSide, direction)) {
            return false;
        }
        
        if (end.getFirstSegment().intersects(startSide, 1.0E-6)) {
            return true;
        }
        
        final Direction nextDirection = end.getSecondDirection();
        final Segment endSide =
            this.sideOfNode(node, nextDirection, false);
        return this.isBeyond(end.getSecondSegment(),
                endSide, nextDirection);
    }
    
    /**
     * With first set, returns the side met first when moving in the given direction, otherwise the
     * opposite side; a node at x 50 with width 30 gives x 50 or x 80 for RIGHT.
     */
    private Segment sideOfNode(final Node node, final Direction side, final boolean first) {
        final NodeGeometry bounds = this.getEnvironment()
            .getGraph().getNodeLayout(node);

        if (side.equals(Direction.RIGHT)) {
            return new Segment(bounds.getY(),
                    bounds.getY() + bounds.getHeight(),
                    bounds.getX()
                    + (first ? 0 : bounds.getWidth()),
                    true);
        }

        if (side.equals(Direction.LEFT)) {
            return new Segment(bounds.getY(),
                    bounds.getY() + bounds.getHeight(),
                    bounds.getX()
                    + (first ? bounds.getWidth() : 0),
                    true);
        }

        if (side.equals(Direction.DOWN)) {
            return new Segment(bounds.getX(),
                    bounds.getX() + bounds.getWidth(),
                    bounds.getY()
                    + (first ? 0 : bounds.getHeight()),
                    false);
        }

        // Any direction other than RIGHT, LEFT or DOWN is handled as UP.
        return new Segment(bounds.getX(),
                bounds.getX() + bounds.getWidth(),
                bounds.getY()
                + (first ? bounds.getHeight() : 0),
                false);
    }
    
    private boolean isInNodeRect(final Node node) {
        return this.overlapsNodeRect(this.nodeRect, node);
    }
    
    /**
     * Bounds grow by 1e-6 on each side so a node that only touches the target rectangle still
     * counts as overlapping it.
     */
    private boolean overlapsNodeRect(final Rectangle rect,
            final Node node) {

        final Rectangle bounds = this.getEnvironment().getGraph()
                .getBoundingBox(node);
        return new Rectangle(bounds.getX() - 1.0E-6,
                bounds.getY() - 1.0E-6,
                bounds.getWidth() + 2 * 1.0E-6,
                bounds.getHeight() + 2 * 1.0E-6)
            .intersects(rect);
    }
    
    /**
     * Returns the list stored on the cell under NEARBY_NODES; adjustSegments calls isEmpty on it
     * without a null check.
     */
    private static List nearbyNodesOf(final Cell node) {
        return (List)node.getData(CellKeys.NEARBY_NODES);
    }
}
