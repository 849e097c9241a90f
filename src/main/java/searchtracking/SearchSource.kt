package searchtracking

/**
 * Where a tracked search came from: typed and submitted, a recent search, or a suggestion.
 */
enum class SearchSource {
    SEARCH,
    HISTORY,
    SUGGESTION
}
