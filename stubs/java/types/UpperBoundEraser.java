// Stands in for Kotlin reflection's internal upper-bound eraser (internal to kotlin-reflect).
package types;

public class UpperBoundEraser {
}
