package usecases

import android.net.Uri
import com.galnevik.android.modules.plp.domain.entities.Action
import repository.SuggestionSource
import searchmodel.SearchItem
import searchmodel.SuggestionItem
import searchmodel.SuggestionType
import suggestion.SuggestionItem as PageSuggestion

/**
 * The suggestions for a query as rows of the search screen: a suggested query runs a search, a
 * suggestion with a page of its own (and each category under a query, within the query) opens that
 * page, labelled with its name.
 */
class GetSuggestionSearchUseCase(private val repository: SuggestionSource) {
    suspend operator fun invoke(query: String): List<SearchItem> =
        repository.getSuggestions(query).flatMap { suggestion ->
            val head = if (suggestion.item == PageSuggestion.EMPTY) {
                SuggestionItem(suggestion.query, SuggestionType.SEARCH)
            } else {
                SuggestionItem(suggestion.query, typeOf(suggestion.item))
            }
            listOf(head) + suggestion.categories.map { SuggestionItem(suggestion.query, typeOf(it)) }
        }

    private fun typeOf(item: PageSuggestion): SuggestionType {
        val action = item.action
        // A page's address keeps its parameters (a category under a query: the query's "q"), as a link names them.
        val url = if (action is Action.PageContent) {
            Uri.parse(action.contentUrl).buildUpon().apply { action.extraData.forEach { (k, v) -> appendQueryParameter(k, v.toString()) } }.toString()
        } else item.slug
        return SuggestionType(url, item.name)
    }
}
