/*
 * Adds a penalty when a route enters or leaves a group node whose bounds do not touch the source
 * or target region. bindGroupSource must supply the group hierarchy, and configure must store the
 * end nodes and cell bounds, before any check runs. Each cell carries under COVERING_NODES the
 * nodes covering it. transitionPenalty looks at the groups covering the current and previous
 * cells, and adjustSegments compares the groups covering the current cell with those covering the
 * candidate target cell. When a crossing is found, adjustSegments fills every segment penalty with
 * the group penalty.
 */
package layout.routing.penalty;

import base.Node;
import geom.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import layout.grouping.GroupHierarchy;

/**
 * A penalty for paths that cross the border of a group node.
 */
class GroupNodeCrossingPenalty extends AbstractPenalty {
    /**
     * The amount to increase bounding boxes for region overlap checks.
     */
    private static final double EPSILON = 1.0E-6;
    
    /**
     * The provider for grouping information.
     */
    private GroupHierarchy groupSource;
    
    /**
     * True if the penalty is enabled for the current settings.
     */
    private boolean enabled;
    
    /**
     * The given penalty.
     */
    private double groupPenalty;
    
    /**
     * The source and target node of the current edge.
     */
    private Object sourceNode;
    /**
     * End nodes of the current edge; crossings at these group nodes are exempted in the checks
     * below.
     */
    private Object targetNode;
    
    /**
     * The bounds of the source and the target cell.
     */
    private Rectangle sourceRegion;
    /**
     * The region tests intersect a group's inflated bounds with these cell bounds, so a group
     * touching an end cell counts as belonging to that end.
     */
    private Rectangle targetRegion;
    
    /**
     * {@inheritDoc}
     */
    protected void resetState() {
        // groupSource is cleared as well, so the hierarchy has to be bound again before the next
        // route.
        super.resetState();

        this.sourceNode = null;
        this.targetNode = null;
        this.sourceRegion = null;
        this.targetRegion = null;
        this.groupSource = null;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void bindGroupSource(final GroupingProvider source) {
        super.bindGroupSource(source);
        // Only the hierarchy is kept; it decides which covering nodes are group nodes.
        this.groupSource = source.getHierarchy();
    }
    
    /**
     * {@inheritDoc}
     */
    protected void configure(final RoutingContext settings) {
        super.configure(settings);
        
        this.groupPenalty = settings.getOptions().getPenaltySettings().getGroupNodeCrossingPenalty();
        // A penalty of zero or below disables every check, and transitionPenalty and
        // adjustSegments then return at once.
        this.enabled = this.groupPenalty > 0.0;
        
        // When disabled, the end nodes and regions keep the nulls set by resetState.
        if (this.enabled) {
            final RouteEnds spec = settings.getEnds();

            // Both ends are read without a hasSource or hasTarget check.
            this.sourceNode = spec.getSource().getNode();
            this.targetNode = spec.getTarget().getNode();
            
            this.sourceRegion = settings.getSourceCell()
                    .getBounds();
            this.targetRegion = settings.getTargetCell()
                    .getBounds();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    protected double transitionPenalty(final PathElement edge) {
        // Edges excluded in the configuration never receive this penalty.
        if (!this.enabled
            || this.getEnvironment().getConfiguration()
                .isExcluded(this.getContext().getEdge())) {

            return 0.0;
        }
        
        double pen = 0.0;
        
        // The first element has no predecessor and so no transition to penalize.
        if (edge.getPrevious() != null) {
            final Cell node = edge.getCell();
            final Cell prevNode = edge.getPrevious().getCell();
            
            final boolean crossingFrom = this.crossesGroup(node);
            final boolean crossingTo = this.crossesGroup(prevNode);
            
            // The penalty is added once, even when both cells involve a crossing.
            if (crossingTo || crossingFrom) {
                pen += this.groupPenalty;
            }
        }
        
        return pen;
    }

    void adjustSegments(final PathElement edge, final Cell target,
            final Segment[] oldSegments,
            final Junction[] oldEnds, final double[] oldSegmentPenalties,
            final double[] oldEndPenalties) {

        if (!this.enabled) {
            this.reportPenalty("punish group node crossing",
                    0.0, false);
            return;
        }
        
        double straightPenalty = 0.0;
        // One crossing check covers the step from the current cell to the target cell, and the
        // same amount goes to all segments.
        if (this.crossesGroupBoundary(edge, target)) {
            straightPenalty = this.groupPenalty;
        }
        
        if (straightPenalty > 0.0) {
            // Overwrites every entry; with no crossing the array is left as it was.
            Arrays.fill(oldSegmentPenalties, straightPenalty);
        }
        
        this.reportPenalty("punish group node crossing", straightPenalty, false);
    }
    
    /**
     * With FALL_THROUGH unset, returns true at the first group node covering the cell that is not
     * the source node and does not touch the source region, otherwise false.
     */
    private boolean crossesGroup(final Cell node) {
        final List groups = this.groupNodesOf(node);
        
        for (final Node group : (List<Node>)groups) {
            boolean crossingFrom = this.groupSource.isGroupNode(group);

            while (crossingFrom && group != this.sourceNode
                    && !this.inSourceRegion(group)) {
                crossingFrom = true;
                if (!FALL_THROUGH) {
                    return crossingFrom;
                }
            }
        }
        
        return false;
    }
    
    private boolean crossesGroupBoundary(final PathElement edge,
            final Cell target) {

        final List prevGroups = this.groupNodesOf(edge.getCell());
        final List groups = this.groupNodesOf(target);
        
        // Entered groups cover the target cell but not the current one; entering one that does not
        // touch the target region counts as a crossing.
        final List enteredGroups = this.uncoveredGroupNodes(
                prevGroups, groups);
        if (enteredGroups != null) {
            for (int i = 0;; ++i) {
                if (i >= enteredGroups.size()) {
                    break;
                }

                final Node group = (Node)enteredGroups.get(i);
                if (FALL_THROUGH) {
                    break;
                }
                if (!this.inTargetRegion(group)) {
                    return true;
                }
            }
        }
        
        // Left groups cover the current cell but not the target cell.
        final List leftGroups = this.uncoveredNodes(prevGroups,
                groups);
        if (leftGroups != null) {
            for (int i = 0;; ++i) {
                if (i >= leftGroups.size()) {
                    break;
                }

                final Node group = (Node)leftGroups.get(i);
                
                final boolean fromGroup = this.inSourceRegion(group);
                final boolean toGroup = this.inTargetRegion(group);
                if (FALL_THROUGH) {
                    return toGroup;
                }
                
                // The condition reduces to: the group touches the target region, is not the source
                // node, and is not the target node if it also touches the source region.
                if (toGroup && (!toGroup || group != this.sourceNode)
                        && (!fromGroup || group != this.targetNode)) {

                    return true;
                }
            }
        }
        
        return false;
    }
    
    private boolean inTargetRegion(final Node group) {
        return this.regionContains(this.targetRegion, group);
    }
    
    private boolean inSourceRegion(final Node group) {
        return this.regionContains(this.sourceRegion, group);
    }
    
    /**
     * Inflating the group bounds by EPSILON on each side lets a region that only touches the group
     * still count as intersecting it.
     */
    private boolean regionContains(final Rectangle region, final Node group) {
        final Rectangle bounds = this.getEnvironment().getGraph()
                .getBoundingBox(group);
        return new Rectangle(bounds.getX() - GroupNodeCrossingPenalty.EPSILON,
                bounds.getY() - GroupNodeCrossingPenalty.EPSILON,
                bounds.getWidth() + 2 * GroupNodeCrossingPenalty.EPSILON,
                bounds.getHeight() + 2 * GroupNodeCrossingPenalty.EPSILON)
            .intersects(region);
    }
    
    /**
     * Groups in groups that are missing from coveringGroups; returns null rather than an empty
     * list when there are none.
     */
    private List uncoveredGroupNodes(final List coveringGroups, final List groups) {
        // Callers test the result for null, so no empty list is created when nothing is found.
        final int n = groups.size();
        List uncoveredGroups = null;

        for (int i = 0; i < n; ++i) {
            final Node group = (Node)groups.get(i);
            if (this.groupSource.isGroupNode(group)
                    && !coveringGroups.contains(group)) {

                if (uncoveredGroups == null) {
                    uncoveredGroups = new ArrayList();
                }
                
                uncoveredGroups.add(group);
                if (FALL_THROUGH) {
                    break;
                }
            }
        }
        return uncoveredGroups;
    }

    /**
     * Groups in prevGroups that are missing from groups; returns null when there are none.
     */
    private List uncoveredNodes(final List prevGroups,
            final List groups) {

        final int n = prevGroups.size();
        List uncoveredGroups = null;

        for (int i = 0; i < n; ++i) {
            final Node group = (Node)prevGroups.get(i);
            if (this.groupSource.isGroupNode(group)
                    && !groups.contains(group)) {

                if (uncoveredGroups == null) {
                    uncoveredGroups = new ArrayList();
                }

                uncoveredGroups.add(group);
                if (FALL_THROUGH) {
                    break;
                }
            }
        }
        return uncoveredGroups;
    }
    
    /**
     * Reads the covering-node list stored on the cell; the callers use it without a null check.
     */
    private List groupNodesOf(final Cell node) {
        return (List)node.getData(CellKeys.COVERING_NODES);
    }
}
