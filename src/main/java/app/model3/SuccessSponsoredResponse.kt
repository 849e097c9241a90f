/*
 * ApiResponse variant holding a non-null list of SearchResult entries.
 */
package app.model3

import app.catalog2.SearchResult

data class  SuccessSponsoredResponse  (
    val response : List<SearchResult>) : ApiResponse()
