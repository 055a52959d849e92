/*
 * Keeps named profiles, each a set of routing strategy objects keyed by their interface class. A
 * caller registers a class-to-instance map under a name, and that map can start from
 * createDefaultMap. Single strategies are then looked up with get, or apply installs the whole
 * profile on a router configuration. The built-in default profile is held apart from the named map
 * and has only a bend handler and a path calculator.
 */
package app.graph.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SettingsRegistry {

    private final ProfileEntry defaultProfile = new ProfileEntry("DEFAULT");
    Map profiles;
    /**
     * Read-only live view of the profile map's keys, so names added or removed later show through
     * it.
     */
    Set profileNames;

    private SettingsRegistry() {
        defaultProfile.bendHandler = new DefaultBendHandler();
        defaultProfile.pathCalculator = new DefaultPathCalculator();
        profiles = new HashMap();
        profileNames = Collections.unmodifiableSet(profiles.keySet());
    }

    /**
     * Returns a fresh mutable map holding the two entries that register insists on, so callers can
     * add further strategies and pass it on.
     */
    public Map createDefaultMap() {
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(PathCalculator.class, new DefaultPathCalculator());
        return map;
    }

    /**
     * Only the sixteen listed classes are read; other keys are ignored, and missing ones stay
     * null. A value of the wrong type throws ClassCastException. A map lacking a PathCalculator or
     * BendHandler is rejected before anything is stored, and an existing name is replaced.
     */
    public void register(String name, Map map) {
        ProfileEntry entry = new ProfileEntry(name);
        entry.routeOptions = (RouteOptions)map.get(RouteOptions.class);
        entry.nodeRenderer = (NodeRenderer)map.get(NodeRenderer.class);
        entry.nodeHandler = (NodeHandler)map.get(NodeHandler.class);
        entry.edgeHandler = (EdgeHandler)map.get(EdgeHandler.class);
        entry.pathHandler = (PathHandler)map.get(PathHandler.class);
        entry.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
        entry.cornerHandler = (CornerHandler)map.get(CornerHandler.class);
        entry.shapeHandler = (ShapeHandler)map.get(ShapeHandler.class);
        entry.spacingPolicy = (SpacingPolicy)map.get(SpacingPolicy.class);
        entry.routeStyle = (RouteStyle)map.get(RouteStyle.class);
        entry.bendHandler = (BendHandler)map.get(BendHandler.class);
        entry.obstacleModel = (ObstacleModel)map.get(ObstacleModel.class);
        entry.gridModel = (GridModel)map.get(GridModel.class);
        entry.portHandler = (PortHandler)map.get(PortHandler.class);
        entry.layoutHandler = (LayoutHandler)map.get(LayoutHandler.class);
        entry.routeCalculator = (RouteCalculator)map.get(RouteCalculator.class);
        if (entry.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (entry.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        profiles.put(name, entry);
    }

    /**
     * Returns null for an unknown name, for a class outside the sixteen, or for a strategy the
     * profile left unset. The default profile is reachable here only if it was registered by name.
     */
    public Object get(String name, Class clazz) {
        Object obj;
        ProfileEntry entry = (ProfileEntry)profiles.get(name);
        if (entry == null)
            return null;
        if (clazz == RouteOptions.class) {
            obj = entry.routeOptions;
        } else if (clazz == NodeRenderer.class) {
            obj = entry.nodeRenderer;
        } else if (clazz == NodeHandler.class) {
            obj = entry.nodeHandler;
        } else if (clazz == EdgeHandler.class) {
            obj = entry.edgeHandler;
        } else if (clazz == PathHandler.class) {
            obj = entry.pathHandler;
        } else if (clazz == PathCalculator.class) {
            obj = entry.pathCalculator;
        } else if (clazz == CornerHandler.class) {
            obj = entry.cornerHandler;
        } else if (clazz == ShapeHandler.class) {
            obj = entry.shapeHandler;
        } else if (clazz == SpacingPolicy.class) {
            obj = entry.spacingPolicy;
        } else if (clazz == RouteStyle.class) {
            obj = entry.routeStyle;
        } else if (clazz == BendHandler.class) {
            obj = entry.bendHandler;
        } else if (clazz == ObstacleModel.class) {
            obj = entry.obstacleModel;
        } else if (clazz == GridModel.class) {
            obj = entry.gridModel;
        } else if (clazz == PortHandler.class) {
            obj = entry.portHandler;
        } else if (clazz == LayoutHandler.class) {
            obj = entry.layoutHandler;
        } else if (clazz == RouteCalculator.class) {
            obj = entry.routeCalculator;
        } else {
            obj = null;
        }
        return obj;
    }

    ProfileEntry getDefaultProfile() {
        return defaultProfile;
    }

    /**
     * An unknown name throws, and installing the profile already in use does nothing. Otherwise
     * the profile is set first, then its port handler, if any, configures the config, and only
     * then is the config refreshed.
     */
    public void apply(RouterConfig config, String name) {
        ProfileEntry entry = (ProfileEntry)profiles.get(name);
        if (entry == null)
            throw new IllegalArgumentException();
        if (RouterConfig.profileOf(config) != entry) {
            RouterConfig.setProfile(config, entry);
            if (RouterConfig.profileOf(config).portHandler != null) {
                RouterConfig.profileOf(config).portHandler.configure(config);
            }
            config.refresh();
            if (GraphElement.traceEnabled) {
                throw new IllegalArgumentException();
            }
        }
    }

    public Set getProfileNames() {
        return profileNames;
    }

    /**
     * Removing an unknown name does nothing, and configs already holding the profile keep their
     * reference to it.
     */
    public void unregister(String name) {
        profiles.remove(name);
    }


}
