package constants

/**
 * Listing types of the product list screens ("listingType" argument): 0 category, 1 brand,
 * 2 search, 3 campaign, 4 seller, 6 category with brand, 7 top menu page.
 */
object ListingTypes {
    /**
     * Types loaded through the category API, whose result carries its own catalog title; a search
     * (2) is titled by its query and a top menu page (7) has none.
     */
    @JvmField
    val titledTypes: Set<Int> = setOf(0, 1, 3, 4, 6)
}
