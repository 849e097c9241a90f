package app.catalog2

/**
 * The ad data of a sponsored catalog product: the ad id, which the product then uses as its id, and
 * the 1-based list position the ad asks for. EMPTY marks a product that is not sponsored.
 */
data class Sponsored(
    val sponsorId: String,
    val position: Int
) {
    companion object {
        @JvmField
        val EMPTY = Sponsored("", 0)
    }
}
