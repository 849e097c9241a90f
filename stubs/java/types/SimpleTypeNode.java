// Stands in for Kotlin reflection's internal simple type (internal to kotlin-reflect).
package types;

public class SimpleTypeNode extends TypeNode {
}
