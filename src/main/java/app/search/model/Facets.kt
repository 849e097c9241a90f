/*
 * Wraps the exact-match facets read from the "exact_matches" key, or null when that key is absent.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class Facets(
    @SerializedName("exact_matches") val exactMatches: ExactMatches? = null,
)
