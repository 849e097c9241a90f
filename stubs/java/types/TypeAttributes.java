// Stands in for Kotlin reflection's internal type attributes (internal to kotlin-reflect).
package types;

public class TypeAttributes {
}
