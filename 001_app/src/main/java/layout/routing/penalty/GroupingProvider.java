package layout.routing.penalty;

import layout.grouping.GroupHierarchy;

/**
 * Gives the group hierarchy of the graph being routed.
 */
interface GroupingProvider {
    GroupHierarchy getHierarchy();
}
