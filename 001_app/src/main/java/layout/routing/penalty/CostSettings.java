package layout.routing.penalty;

/**
 * Costs of a path chain: per crossing of another route and per unit of (scaled) distance.
 */
class CostSettings {
    private final double crossingCost;
    private final double distanceCost;

    CostSettings(double crossingCost, double distanceCost) {
        this.crossingCost = crossingCost;
        this.distanceCost = distanceCost;
    }

    double getCrossingCost() {
        return crossingCost;
    }

    double getDistanceCost() {
        return distanceCost;
    }
}
