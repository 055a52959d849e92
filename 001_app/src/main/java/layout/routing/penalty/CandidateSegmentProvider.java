package layout.routing.penalty;

import java.util.List;

/**
 * Adds extra candidate segments for the step from an element into a target cell.
 */
interface CandidateSegmentProvider {
    void addCandidates(PathElement edge, Cell target, Segment source, List candidates, RoutingContext settings);
}
