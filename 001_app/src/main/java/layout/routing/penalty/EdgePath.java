package layout.routing.penalty;

import java.util.ArrayList;
import java.util.List;

/**
 * The path found for an edge: its segments in order and the transitions between them.
 */
class EdgePath {
    private final Object edge;
    private final List<PathSegment> segments;
    private final List<Transition> transitions;

    EdgePath(Object edge, List<PathSegment> segments, List<Transition> transitions) {
        this.edge = edge;
        this.segments = new ArrayList<>(segments);
        this.transitions = new ArrayList<>(transitions);
    }

    Object getEdge() {
        return edge;
    }

    PathSegment getSegment(int i) {
        return segments.get(i);
    }

    int getSegmentCount() {
        return segments.size();
    }

    List getTransitions() {
        return transitions;
    }
}
