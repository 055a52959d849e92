package layout.routing.penalty;

/**
 * A node of the route network: a named cell whose borders paths cross.
 */
class RouteNode extends Cell {
    private final String name;

    RouteNode(String name, double x, double y, double width, double height) {
        super(x, y, width, height);
        this.name = name;
    }

    String getName() {
        return name;
    }

    /** The border on the given side, as the span a path crosses there. */
    Span getBorder(Side side) {
        switch (side) {
        case NORTH:
            return new Span(getMinX(), getMaxX(), getMinY(), false);
        case SOUTH:
            return new Span(getMinX(), getMaxX(), getMaxY(), false);
        case WEST:
            return new Span(getMinY(), getMaxY(), getMinX(), true);
        default:
            return new Span(getMinY(), getMaxY(), getMaxX(), true);
        }
    }

    public String toString() {
        return name;
    }
}
