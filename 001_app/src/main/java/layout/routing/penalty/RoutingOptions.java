package layout.routing.penalty;

/**
 * Settings of a routing run: penalty weights, minimal first and last segment lengths and chain
 * costs.
 */
class RoutingOptions {
    private final PenaltySettings penaltySettings = new PenaltySettings();
    private CostSettings costSettings = new CostSettings(1.0, 1.0);
    private double minimalFirstSegmentLength;
    private double minimalLastSegmentLength;

    PenaltySettings getPenaltySettings() {
        return penaltySettings;
    }

    CostSettings getCostSettings() {
        return costSettings;
    }

    void setCostSettings(CostSettings costSettings) {
        this.costSettings = costSettings;
    }

    double getMinimalFirstSegmentLength() {
        return minimalFirstSegmentLength;
    }

    void setMinimalFirstSegmentLength(double length) {
        this.minimalFirstSegmentLength = length;
    }

    double getMinimalLastSegmentLength() {
        return minimalLastSegmentLength;
    }

    void setMinimalLastSegmentLength(double length) {
        this.minimalLastSegmentLength = length;
    }
}
