// Stands in for Kotlin reflection's internal flexible type factory (internal to kotlin-reflect).
package deserialization;

import proto.TypeProto;
import types.SimpleTypeNode;
import types.TypeNode;

public interface FlexibleTypeFactory {
    TypeNode createFlexibleType(TypeProto proto, String flexibleId, SimpleTypeNode lowerBound, SimpleTypeNode upperBound);
}
