package layout.routing.penalty;

import java.util.EventObject;

/**
 * Told when the routing context moves on, e.g. to another node or edge.
 */
class RoutingEvent extends EventObject {
    RoutingEvent(RoutingContext source) {
        super(source);
    }

    RoutingContext getContext() {
        return (RoutingContext) getSource();
    }
}
