package search

/**
 * The search service's application id and key of the current store, read from its store config.
 */
class SearchCredentials(
    val searchId: String,
    val searchKey: String
)
