package layout.routing.penalty;

import layout.routing.Direction;

/**
 * One step of a RouteChain: the node entered, the span crossed on entry, the direction moved, the
 * transition from the step before, and the cost accumulated so far. joint marks a step where two
 * route parts meet.
 */
public class RouteStep {
    private final RouteNode node;
    private RouteStep previous;
    private Direction direction;
    private Span span;
    private Transition transition;
    private double cost;
    private boolean penalized;
    boolean joint;

    RouteStep(RouteNode node) {
        this.node = node;
    }

    RouteNode getNode() {
        return node;
    }

    RouteStep getPrevious() {
        return previous;
    }

    void setPrevious(RouteStep previous) {
        this.previous = previous;
    }

    Direction getDirection() {
        return direction;
    }

    void setDirection(Direction direction) {
        this.direction = direction;
    }

    Span getSpan() {
        return span;
    }

    void setSpan(Span span) {
        this.span = span;
    }

    Transition getTransition() {
        return transition;
    }

    void setTransition(Transition transition) {
        this.transition = transition;
    }

    double getCost() {
        return cost;
    }

    void setCost(double cost) {
        this.cost = cost;
    }

    boolean isPenalized() {
        return penalized;
    }

    void setPenalized(boolean penalized) {
        this.penalized = penalized;
    }
}
