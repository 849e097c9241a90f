package searchstate

import app.catalog2.ContentAction

/**
 * A search produced a page to open.
 */
data class SearchResultEffect(val action: ContentAction)
