package app.offsets

/**
 * A time offset, compared by its length in seconds.
 */
interface OffsetValue {
    fun seconds(): Int
}
