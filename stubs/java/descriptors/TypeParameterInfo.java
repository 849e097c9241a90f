// Stands in for Kotlin reflection's internal type parameter descriptor (internal to kotlin-reflect).
package descriptors;

import types.ProjectionVariance;

public class TypeParameterInfo {
    public ProjectionVariance getVariance() {
        return ProjectionVariance.INVARIANT;
    }
}
