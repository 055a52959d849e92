package layout.routing.penalty;

/**
 * A part of a route between two anchors (for example a Junction where parts meet), with the chain
 * found for it.
 */
class RoutePart {
    private final PartEnd start;
    private final PartEnd end;
    private final RouteChain chain;

    RoutePart(Object startAnchor, Object endAnchor, RouteChain chain) {
        this.start = new PartEnd(startAnchor);
        this.end = new PartEnd(endAnchor);
        this.chain = chain;
    }

    PartEnd getStart() {
        return start;
    }

    PartEnd getEnd() {
        return end;
    }

    RouteChain getChain() {
        return chain;
    }

    /** One end of a route part and what it is anchored at. */
    static class PartEnd {
        private final Object anchor;

        PartEnd(Object anchor) {
            this.anchor = anchor;
        }

        Object getAnchor() {
            return anchor;
        }
    }
}
