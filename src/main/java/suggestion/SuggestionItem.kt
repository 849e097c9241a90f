package suggestion

import app.catalog2.ContentAction
import pagemodel.NoAction

/**
 * A suggestion that opens a page of its own (a category or a shop in the shop): its name, the
 * page it opens and that page's slug or uri. EMPTY stands for "no page": the suggestion then
 * runs a search for its query.
 */
data class SuggestionItem(
    val name: String,
    val action: ContentAction,
    val slug: String
) {
    companion object {
        val EMPTY = SuggestionItem("", NoAction, "")
    }
}
