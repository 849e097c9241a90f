// Stands in for Kotlin reflection's internal type projection (internal to kotlin-reflect).
package types;

public class TypeProjectionNode {
    private final TypeNode type;
    private final ProjectionVariance variance;

    public TypeProjectionNode(TypeNode type, ProjectionVariance variance) {
        this.type = type;
        this.variance = variance;
    }

    public TypeNode getType() {
        return type;
    }

    public ProjectionVariance getVariance() {
        return variance;
    }
}
