// Stands in for Kotlin reflection's internal built-ins lookup (internal to kotlin-reflect): anyType() is the
// nullable Any type.
package descriptors.utils;

import descriptors.TypeParameterInfo;
import types.SimpleTypeNode;

public final class DescriptorBuiltIns {
    private DescriptorBuiltIns() {
    }

    public static DescriptorBuiltIns builtInsOf(TypeParameterInfo parameter) {
        return new DescriptorBuiltIns();
    }

    public SimpleTypeNode anyType() {
        return new SimpleTypeNode();
    }
}
