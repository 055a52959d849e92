package app.graph.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named configurations used by GenericNodeRealizer instances.
 */
public final class NodeRealizerRegistry {

    /** The configuration named "DEFAULT" */
    private final GraphSettingsHolder defaultConfig;

    /** Maps configuration names to their configurations */
    Map configs;

    /** Unmodifiable view of the registered configuration names */
    Set configNames;

    private NodeRealizerRegistry() {
        defaultConfig = new GraphSettingsHolder("DEFAULT");
        configs = new HashMap();
        // This is a live view of the map's keys, so later adds and removes show up in it. Callers
        // cannot change the map through it.
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Creates an empty map for collecting configuration values keyed by their type.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * Registers a configuration built from the given values under the given name,
     * replacing any configuration of the same name.
     * @param configName The name of this configuration
     * @param values A map with the configuration types as keys and their corresponding values.
     * @see #createMap()
     * @see #getConfigNames() 
     */
    public void addConfig(String configName, Map values) {
        GraphSettingsHolder config = createConfig(configName, values);
        // HashMap.put replaces any earlier configuration with the same name.
        configs.put(configName, config);
    }

    /**
     * Returns the value of the given type in the named configuration.
     * @param configName the name of the configuration
     * @param key the type of the value
     * @return the value or <code>null</code>, if the configuration or the type is unknown
     */
    public Object getConfigForType(String configName, Class key) {
        GraphSettingsHolder config = (GraphSettingsHolder)configs.get(configName);
        // An unknown name yields null here, whereas getConfig throws.
        if (config == null) return null;
        // Keys are compared by identity with exact classes, so a subclass or an unlisted class
        // falls through to null.
        if (key == xs.class) {
            return config.paintHandler;
        } else if (key == WC.class) {
            return config.hitTestHandler;
        } else if (key == WE.class) {
            return config.boundsHandler;
        } else if (key == h4.class) {
            return config.intersectionHandler;
        } else if (key == W3.class) {
            return config.sizeHandler;
        } else if (key == h2.class) {
            return config.labelHandler;
        } else if (key == Fa.class) {
            return config.portHandler;
        } else if (key == xj.class) {
            return config.selectionHandler;
        } else if (key == hx.class) {
            return config.mouseHandler;
        } else if (key == xg.class) {
            return config.keyHandler;
        } else if (key == v6.class) {
            return config.layoutHandler;
        } else if (key == app.graph.view.A.S.class) {
            return config.part;
        } else if (key == hb.class) {
            return config.updateHandler;
        } else if (key == vI.class) {
            return config.styleHandler;
        } else if (key == hO.class) {
            return config.visitor;
        } else if (key == yU.class) {
            return config.cloneHandler;
        } else if (key == xP.class) {
            return config.serializationHandler;
        }
        return null;
    }

    /**
     * Returns the default configuration.
     */
    GraphSettingsHolder getDefaultConfig() {
        return defaultConfig;
    }

    GraphSettingsHolder getConfig(String configName) {
        GraphSettingsHolder config = (GraphSettingsHolder)configs.get(configName);
        if (config == null) {
            // A null or unregistered name fails here instead of leaving the state without a
            // configuration.
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \""+configName+"\"");
        }
        return config;
    }

    public void setConfig(RealizerState state, String configName) {
        GraphSettingsHolder config = getConfig(configName);
        // The comparison is by reference, so setting the same configuration again skips the
        // refresh.
        if (state.config != config) {
            state.config = config;
            refreshNode(state);
        }
    }

    /**
     * Returns the names of all registered configurations.
     * Note that the returned set is unmodifiable.
     */
    public Set getConfigNames() {
        return configNames;
    }

    public void removeConfig(String internalName) {
        // Removing an unregistered name has no effect.
        configs.remove(internalName);
    }

    static void refreshNode(RealizerState state) {
        // The styleHandler is applied only when it is set. update and redraw always follow, in that
        // order.
        final StyleHandler node = state.config.styleHandler;
        if (node != null) {
            node.apply(state);
        }
        state.update();
        state.redraw();
    }

    static void applyConfig(RealizerState state, String configName, Map map) {
        // The configuration built here is not stored in the registry. Every call creates a new one
        // and refreshes the node.
        state.config = createConfig(configName, map);
        refreshNode(state);
    }

    private static GraphSettingsHolder createConfig(String configName, Map map) {
        GraphSettingsHolder config = new GraphSettingsHolder(configName);
        // A type absent from the map leaves its field null, and other keys are ignored. A value of
        // the wrong type fails here with ClassCastException.
        config.paintHandler = (xs)map.get(xs.class);
        config.hitTestHandler = (WC)map.get(WC.class);
        config.boundsHandler = (WE)map.get(WE.class);
        config.intersectionHandler = (h4)map.get(h4.class);
        config.sizeHandler = (W3)map.get(W3.class);
        config.labelHandler = (h2)map.get(h2.class);
        config.portHandler = (Fa)map.get(Fa.class);
        config.selectionHandler = (xj)map.get(xj.class);
        config.mouseHandler = (hx)map.get(hx.class);
        config.keyHandler = (xg)map.get(xg.class);
        config.layoutHandler = (v6)map.get(v6.class);
        config.part = (app.graph.view.A.S)map.get(app.graph.view.A.S.class);
        config.updateHandler = (hb)map.get(hb.class);
        config.styleHandler = (vI)map.get(vI.class);
        config.visitor = (hO)map.get(hO.class);
        config.cloneHandler = (yU)map.get(yU.class);
        config.serializationHandler = (xP)map.get(xP.class);
        return config;
    }
}
