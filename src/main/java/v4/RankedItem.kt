package v4

/**
 * An item placed by its rank, lowest first.
 */
interface RankedItem {
    val rank: Int
}
