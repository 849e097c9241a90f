// Stands in for Kotlin reflection's internal star projection (internal to kotlin-reflect): an out projection
// of a plain type.
package types;

import descriptors.TypeParameterInfo;

public final class StarProjections {
    private StarProjections() {
    }

    public static TypeProjectionNode starProjection(TypeParameterInfo parameter, TypeAttributes attrs) {
        return new TypeProjectionNode(new TypeNode(), ProjectionVariance.OUT_VARIANCE);
    }
}
