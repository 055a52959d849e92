package layout.routing.penalty;

/**
 * Scale of the distances in a chain's costs: a distance is divided by it before it is weighed.
 */
class CostMatrix {
    private final double distanceScale;

    CostMatrix(double distanceScale) {
        this.distanceScale = distanceScale;
    }

    double getDistanceScale() {
        return distanceScale;
    }
}
