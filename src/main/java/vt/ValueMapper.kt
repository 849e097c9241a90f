package vt

/**
 * Maps one value to another.
 */
interface ValueMapper {
    fun apply(o: Any?): Any?
}
