package price

/**
 * A price range from min to max, both included; filters compare it with the full range and with
 * the preset ranges.
 */
data class PriceValue(val min: Float, val max: Float) : ClosedFloatingPointRange<Float> {
    override val start: Float get() = min
    override val endInclusive: Float get() = max
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
}
