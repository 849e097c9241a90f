package dt

/**
 * Maps one value to another.
 */
interface ValueFunction {
    fun apply(o: Any?): Any?
}
