package app.search.model

import we.b_2

/**
 * Null when the response has no "exact_matches" key.
 */
data class Facets(
    @b_2("exact_matches") val exactMatches: ExactMatches? = null,
)
