package layout.routing.penalty;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers a routing context calls: candidate providers when the candidates of a step are
 * collected, segment start handlers when an element is added. Each handler is held once.
 */
class RoutingEvents {
    private final List<CandidateSegmentProvider> candidateProviders = new ArrayList<>();
    private final List<SegmentStartHandler> startHandlers = new ArrayList<>();

    void addCandidateProvider(CandidateSegmentProvider provider) {
        if (!candidateProviders.contains(provider)) {
            candidateProviders.add(provider);
        }
    }

    void removeCandidateProvider(CandidateSegmentProvider provider) {
        candidateProviders.remove(provider);
    }

    void addSegmentStartHandler(SegmentStartHandler handler) {
        if (!startHandlers.contains(handler)) {
            startHandlers.add(handler);
        }
    }

    void removeSegmentStartHandler(SegmentStartHandler handler) {
        startHandlers.remove(handler);
    }

    /** The candidates every provider adds for the step from edge into target. */
    List collectCandidates(PathElement edge, Cell target, Segment source, RoutingContext context) {
        List result = new ArrayList();
        for (CandidateSegmentProvider p : new ArrayList<>(candidateProviders)) {
            p.addCandidates(edge, target, source, result, context);
        }
        return result;
    }

    void elementAdded(PathElement edge, RoutingContext context, byte type) {
        for (SegmentStartHandler h : new ArrayList<>(startHandlers)) {
            h.updateFlag(edge, context, type);
        }
    }
}
