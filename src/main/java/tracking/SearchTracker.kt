package tracking

import app.tracking.CompositeTracker
import searchtracking.SearchSource

/**
 * Sends the search screen's events: the searched term, the row it came from (0 when typed), where
 * it came from and the suggestion's label.
 */
class SearchTracker(private val analytics: CompositeTracker) {
    fun trackSearch(term: String, position: Int, source: SearchSource, label: String) {
        analytics.trackEvent(
            "search",
            mapOf(
                "search_term" to term,
                "position" to position,
                "source" to source.name.lowercase(),
                "label" to label
            )
        )
    }
}
