package layout.routing.penalty;

/**
 * Keys of the data a Cell carries: the nodes near the cell and the (group) nodes covering it, each
 * a List of base.Node.
 */
final class CellKeys {
    static final Object NEARBY_NODES = "CellKeys.NEARBY_NODES";
    static final Object COVERING_NODES = "CellKeys.COVERING_NODES";

    private CellKeys() {
    }
}
