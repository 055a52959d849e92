/*
 * Activates the animation host on route events of type 3 and deactivates it on type 4; other types
 * are ignored.
 */
package app.graph.view;

import app.event.RouteEvent;
import app.event.RouteListener;

class ModeSwitchListener implements RouteListener {

    private final AnimationHost host;

    ModeSwitchListener(final AnimationHost host) {
        this.host = host;
    }

    public void routeChanged(final RouteEvent event) {
        // Only one of the two branches acts per event.
        if (event.getType() == 3) {
            AnimationHost.setActive(host, true);
            if (!GraphElement.traceEnabled) {
                return;
            }
        }
        if (event.getType() == 4) {
            AnimationHost.setActive(host, false);
        }
    }
}
