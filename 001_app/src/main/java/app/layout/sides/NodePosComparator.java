/*
 * Orders edges by the nodePos entry at their source node's index, so sorting a list of edges
 * arranges them by the recorded position of their sources.
 */
package app.layout.sides;

import app.reflect.Edge;
import app.util.Comparators;

import java.util.Comparator;

class NodePosComparator implements Comparator {
    private final int[] nodePos;
    private final EdgeOrderer owner;

    NodePosComparator(EdgeOrderer owner, int[] nodePos) {
        this.owner = owner;
        this.nodePos = nodePos;
    }

    public int compare(Object o1, Object o2) {
        return Comparators.compare(this.nodePos[((Edge)o1).source().index()], this.nodePos[((Edge)o2).source().index()]);
    }
}
