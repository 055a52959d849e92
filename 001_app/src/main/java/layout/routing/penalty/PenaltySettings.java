package layout.routing.penalty;

/**
 * Weights of the router's penalties; a weight of 0 or less turns its penalty off.
 */
class PenaltySettings {
    private double bendsInNodeToEdgeDistancePenalty;
    private double groupNodeCrossingPenalty;
    private double minimalSegmentLengthPenalty;

    double getBendsInNodeToEdgeDistancePenalty() {
        return bendsInNodeToEdgeDistancePenalty;
    }

    void setBendsInNodeToEdgeDistancePenalty(double value) {
        this.bendsInNodeToEdgeDistancePenalty = value;
    }

    double getGroupNodeCrossingPenalty() {
        return groupNodeCrossingPenalty;
    }

    void setGroupNodeCrossingPenalty(double value) {
        this.groupNodeCrossingPenalty = value;
    }

    double getMinimalSegmentLengthPenalty() {
        return minimalSegmentLengthPenalty;
    }

    void setMinimalSegmentLengthPenalty(double value) {
        this.minimalSegmentLengthPenalty = value;
    }
}
