/*
 * Keeps a local search history through the DAO helpers and builds search suggestions from the
 * remote suggestion service. History writes are keyed by the search text, so repeating a search
 * refreshes the stored date instead of adding a row. Suggestions are built in two passes over the
 * same hits: first one entry per hit carrying its allowed category shortcuts, then one entry per
 * shop-in-shop value. Remote-config limits and the category switch in the mappings decide how many
 * categories each hit may show.
 */
package search

import android.net.Uri
import app.catalog2.DefaultFilters

import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData

import app.search.SearchCache
import app.search.SearchHistoryDao
import app.search.clearSearchedItems
import app.search.deleteSearchedItem
import app.search.getAllSearchedItems
import app.search.getCurrentItem
import app.search.insertSearchedItem
import app.search.updateSearchedItem

import java.time.Clock

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import mapping.SearchSync

import app.search.model.CategorySuggestionModel
import app.search.model.SearchHistory

import repository.SuggestionSource

import suggestion.SearchHistoryItem
import suggestion.SearchSuggestion
import suggestion.SuggestionItem

import time.Timestamp

class SearchSuggestionRepository(
    private val searchHistoryDao: SearchHistoryDao,
    private val algoliaSuggestionService: SearchCache,
    private val mappings: SearchSync,
) : SuggestionSource {

    /**
     * Stamps the entry with the current UTC instant as a string; an existing row for the same text
     * keeps its id and only gets a new date.
     */
    override suspend fun saveSearchHistory(text: String) {
        val result = searchHistoryDao.getCurrentItem(text)

        if (result.isEmpty()) {
            val values = SearchHistory(text = text, date = Timestamp(Clock.systemUTC().instant()).toString())
            searchHistoryDao.insertSearchedItem(values)
        } else {
            // If the lookup returns several rows, only the first one is refreshed.
            val updated = result.first().copy(date = Timestamp(Clock.systemUTC().instant()).toString())
            searchHistoryDao.updateSearchedItem(updated)
        }
    }

    /**
     * Exposes only id and text; the id is the value removeSearchHistory takes.
     */
    override suspend fun getSearchHistory(): List<SearchHistoryItem> {
        val historyResult = searchHistoryDao.getAllSearchedItems()
        return historyResult.map { SearchHistoryItem(id = it.id, text = it.text) }
    }

    override suspend fun removeSearchHistory(id: Int) {
        searchHistoryDao.deleteSearchedItem(id)
    }

    override suspend fun clearSearchHistory() {
        searchHistoryDao.clearSearchedItems()
    }

    override suspend fun getSuggestions(query: String): List<SearchSuggestion> {
        val result = algoliaSuggestionService.searchSuggestions(query)

        val currentList: MutableList<SearchSuggestion> = mutableListOf()

        result.hits.mapIndexed { index, suggestionsModel ->
            val mainText = suggestionsModel.query

            // Only the first searchSuggestionsItemsWithCategories hits may show categories, e.g.
            // with a limit of 2 the hits at index 0 and 1 qualify and later ones do not.
            var displayCategoriesSuggestionsForThisItem =
                index < mappings.remoteConfig.searchSuggestionsItemsWithCategories

            // Both the remote flag and the local switch must be on; either one off clears
            // categories for every hit.
            if (!mappings.remoteConfig.showCategorySuggestionSearch || !mappings.categorySuggestionsEnabled) {
                displayCategoriesSuggestionsForThisItem = false
            }

            // Id, slug and name come from parallel lists aligned by index, sized by the slug list;
            // a missing id or name becomes empty, and with no slug list the range 0..-1 yields no
            // categories.
            val items = suggestionsModel.products.facets?.exactMatches?.let { exactMatches ->
                val length = exactMatches.categoriesSlug?.lastIndex ?: -1

                (IntRange(0, length).map { i ->
                    CategorySuggestionModel(
                        id = exactMatches.categoriesId?.getOrNull(i)?.value ?: "",
                        slug = exactMatches.categoriesSlug?.getOrNull(i)?.value ?: "",
                        name = exactMatches.categoriesName?.getOrNull(i)?.value ?: "",
                    )
                }).map {
                    // The category id falls back to 0 when it is not numeric, and the original
                    // query travels as the q parameter.
                    SuggestionItem(
                        it.name,
                        Action.PageContent(
                            "c/" + it.slug,
                            PageData.Category(it.id.toIntOrNull() ?: 0, it.slug),
                            mapOf("q" to mainText),
                        ),
                        it.slug,
                    )
                }
            } ?: listOf()

            (
                if (displayCategoriesSuggestionsForThisItem) {
                    // Caps categories per hit, e.g. five matches and a limit of three keep the
                    // first three.
                    items.subList(
                        0,
                        items.size.coerceAtMost(
                            mappings.remoteConfig.searchSuggestionsCategoriesPerItem,
                        ),
                    )
                } else {
                    listOf()
                }
            ).toImmutableList().let {
                // Hit entries carry an empty item, so only their query and categories hold data.
                SearchSuggestion(
                    query = mainText,
                    item = SuggestionItem.EMPTY,
                    categories = it,
                )
            }.let {
                currentList.add(it)
            }
        }

        // Shop-in-shop values have the form "name::uri".
        val otherItems =
            result.hits.flatMap { item ->
                (item.products.facets?.exactMatches?.shopInShop ?: listOf()).map {
                    SearchSuggestion(
                        query = item.query,
                        item = SuggestionItem(
                            it.value.split("::").getOrNull(0) ?: "",
                            it.value.split("::").getOrNull(1).orEmpty().let { shopUri ->
                                if (shopUri.isNotEmpty()) {
                                    // For "Shoes::c/shoes" and query "red boots" this maps
                                    // "c/shoes?q=red%20boots"; with no uri part, the default
                                    // filters are used.
                                    mappings.searchMapper.fromUri("$shopUri?q=${Uri.encode(item.query)}")
                                } else {
                                    DefaultFilters.INSTANCE
                                }
                            },
                            it.value.split("::").getOrNull(1) ?: "",
                        ),
                        categories = persistentListOf(),
                    )
                }
            }

        // Shop entries follow all hit entries, so the result lists hits first, then shops in hit
        // order.
        currentList.addAll(otherItems)

        return currentList
    }
}
