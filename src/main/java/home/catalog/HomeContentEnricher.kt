/*
 * Fills the home menu items' content entries with products from personalized recommendation
 * strategies. Strategy identifiers are gathered from all items, each distinct one is fetched once,
 * concurrently, in the caller's scope, and the responses are written into the same content
 * objects, which are returned inside the original items.
 */
package home.catalog

import com.galnevik.android.model.catalog.PersonalizedRecommendationResponse
import com.galnevik.android.model.cms.TopMenuContent
import com.galnevik.android.model.cms.TopMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class HomeContentEnricher(
    private val contentItems: List<TopMenuItem>,
    private val source: CatalogSource
) {
    suspend fun enrich(scope: CoroutineScope): List<TopMenuItem> {
        val allStrategies: MutableList<String> = mutableListOf()

        for (item in contentItems) {
            val matching: List<TopMenuContent> = item.content.filter {
                it != null && it.strategyIdentifier.isNotEmpty()
            }
            allStrategies.addAll(matching.map { it.strategyIdentifier })
        }

        // Duplicates collapse here: identifiers "a", "b", "a" give two requests. The set keeps
        // first-seen order, and the zip below relies on that order.
        val uniqueStrategies: Set<String> = allStrategies.toSet()
        if (uniqueStrategies.isEmpty()) {
            // With no strategies, no request is made and the list is returned unchanged.
            return contentItems
        }

        // Fetch the products of every strategy concurrently.
        val deferredProducts: List<kotlinx.coroutines.Deferred<PersonalizedRecommendationResponse?>> =
            uniqueStrategies.map { strategyId ->
                scope.async {
                    StrategyProductsFetch(source, strategyId).fetch()
                }
            }

        val results = deferredProducts.awaitAll()
        val productMap: Map<String, PersonalizedRecommendationResponse?> =
            uniqueStrategies.zip(results).toMap()

        return contentItems.map { item ->
            val updatedContent = item.content.map { strategyDef ->
                val response = productMap[strategyDef.strategyIdentifier]
                // A null response, including one from a failed request, leaves that entry's
                // products untouched.
                if (response != null) {
                    strategyDef.products = response.products
                    if (strategyDef.title.isNotEmpty()) {
                        strategyDef.title = response.title
                    }
                }
                strategyDef
            }
            item.content = updatedContent
            item
        }
    }
}
