package suggestion

import kotlinx.collections.immutable.ImmutableList

/**
 * One suggested query, with the page it opens (SuggestionItem.EMPTY when it runs a search) and
 * the categories shown under it.
 */
data class SearchSuggestion(
    val query: String,
    val item: SuggestionItem,
    val categories: ImmutableList<SuggestionItem>
)
