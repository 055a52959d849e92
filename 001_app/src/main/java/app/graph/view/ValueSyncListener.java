/*
 * Keeps the router's shared value under EDGE_KEY on the current model. When the property changes,
 * the value is dropped from the old connection, but only if that connection holds that exact
 * instance. It is then put on the host's model if findValue finds none there.
 */
package app.graph.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.reflect.Connection;

class ValueSyncListener implements PropertyChangeListener {

    private final EdgeRouter router;

    ValueSyncListener(final EdgeRouter router) {
        this.router = router;
    }

    public void propertyChange(final PropertyChangeEvent event) {
        Connection old = (Connection)event.getOldValue();
        if (old != null && old.get(EdgeRouter.EDGE_KEY) == EdgeRouter.sharedValue(router)) {
            old.remove(EdgeRouter.EDGE_KEY);
        }
        if (EdgeRouter.findValue(router.host.getModel()) == null) {
            router.host.getModel().put(EdgeRouter.EDGE_KEY, EdgeRouter.sharedValue(router));
        }
    }
}
