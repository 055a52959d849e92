package layout.routing.penalty;

/**
 * The routing of one edge: environment, options, the edge and its ends, the source and target
 * cells of the grid, and the handlers to call.
 */
class RoutingContext {
    private final RoutingEnvironment environment;
    private final RoutingOptions options;
    private final Object edge;
    private final RouteEnds ends;
    private final Cell sourceCell;
    private final Cell targetCell;
    private final RoutingEvents events = new RoutingEvents();

    RoutingContext(RoutingEnvironment environment, RoutingOptions options, Object edge, RouteEnds ends,
            Cell sourceCell, Cell targetCell) {
        this.environment = environment;
        this.options = options;
        this.edge = edge;
        this.ends = ends;
        this.sourceCell = sourceCell;
        this.targetCell = targetCell;
    }

    RoutingEnvironment getEnvironment() {
        return environment;
    }

    RoutingOptions getOptions() {
        return options;
    }

    Object getEdge() {
        return edge;
    }

    RouteEnds getEnds() {
        return ends;
    }

    Cell getSourceCell() {
        return sourceCell;
    }

    Cell getTargetCell() {
        return targetCell;
    }

    boolean isTargetCell(Cell cell) {
        return cell == targetCell;
    }

    RoutingEvents getEvents() {
        return events;
    }
}
