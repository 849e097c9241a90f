// Stands in for Kotlin reflection's internal variance (internal to kotlin-reflect).
package types;

public enum ProjectionVariance {
    INVARIANT(true), IN_VARIANCE(false), OUT_VARIANCE(true);

    private final boolean allowsOutPosition;

    ProjectionVariance(boolean allowsOutPosition) {
        this.allowsOutPosition = allowsOutPosition;
    }

    public boolean getAllowsOutPosition() {
        return allowsOutPosition;
    }
}
