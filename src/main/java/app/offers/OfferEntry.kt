package app.offers

/**
 * An offer as the offer lists sort it: by title or by score.
 */
interface OfferEntry {
    val title: String?
    val score: Double?
}
