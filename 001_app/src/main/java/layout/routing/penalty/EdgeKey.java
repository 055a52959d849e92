package layout.routing.penalty;

/**
 * Identity of an edge as a hash key: two keys are equal when they hold the same edge object.
 */
final class EdgeKey {
    private final Object edge;

    EdgeKey(Object edge) {
        this.edge = edge;
    }

    public boolean equals(Object o) {
        return o instanceof EdgeKey && ((EdgeKey) o).edge == edge;
    }

    public int hashCode() {
        return System.identityHashCode(edge);
    }
}
