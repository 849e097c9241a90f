package app.listing

/**
 * A listing entry sorted by its name.
 */
interface ListingEntry {
    val name: String?
}
