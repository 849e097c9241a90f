// Stands in for Kotlin reflection's internal Java type flexibility (internal to kotlin-reflect).
package javatypes;

public enum TypeFlexibility {
    INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND
}
