/*
 * Translates allowed analytics events into AppsFlyer naming and logs them through the shared
 * AppsFlyerLib instance. In the overridden onAllowedEvent, params first lose their "affiliation"
 * entry, then have keys renamed by toAppsFlyerKey and values turned to strings, with nested item
 * maps in lists rewritten the same way. Wishlist and search events are then reshaped before
 * logEvent runs under the renamed event.
 */
package analytics

import android.content.Context
import app.analytics.filter.AllowlistEventFilter
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(
    private val context: Context,
    allowList: List<String>
) : AllowlistEventFilter(allowList) {

    private val appsFlyer = AppsFlyerLib.getInstance()

    override fun onAllowedEvent(name: String, params: Map<String, Any>) {
        // Renaming can merge keys: "item_list_id" and "item_list_name" both become
        // "item_list_name", so when both are present the one iterated later wins. String values
        // pass through searchTypeValues first, so "TypedSearch" is already "typed_text" by the
        // time the search branch reads it.
        val updatedParams = params
            .filterNot { (key, _) -> key == "affiliation" }
            .mapKeys { (key, _) -> key.toAppsFlyerKey() }
            .mapValues { (_, value) ->
                when (value) {
                    is String -> searchTypeValues[value] ?: value.toString()

                    is List<*> -> value.map { item ->
                        (item as? Map<*, *>)?.filterNot { (k, _) -> k.toString() == "affiliation" }
                            ?.mapKeys { (k, _) -> (k as String).toAppsFlyerKey() }
                            ?.mapValues { (_, v) -> v.toString() }
                            ?: item
                    }

                    else -> value.toString()
                }
            }

        // The wishlist branch needs "product" (formerly "items") to be a List holding at least one
        // Map, because it casts and calls first().
        val finalParams = when (name) {
            // Flattens the first product's fields into the params, keeping only the content id and type
            "add_to_wishlist", "remove_from_wishlist" ->
                updatedParams.flatMap { (key, value) ->
                    when (key) {
                        "product" -> (value as List<*>)
                            .filterIsInstance<Map<*, *>>()
                            .first()
                            .entries
                            .map { it.key as String to it.value }

                        else -> listOf(key to value)
                    }
                }.filter { (key, _) -> key == "af_content_id" || key == "af_content_type" }.toMap()

            // The search action becomes the key of the search term
            "search" -> {
                // Because values were translated above, {action: "TypedSearch", search_term:
                // "shoes"} yields {"typed_text": "shoes"}, and every other param is dropped.
                val action = updatedParams.getOrDefault("action", "").toString()
                val searchTerm = updatedParams.getOrDefault("search_term", "")
                mapOf(action to searchTerm)
            }

            else -> updatedParams
        }
        appsFlyer.logEvent(context, name.toAppsFlyerEvent(), finalParams)
    }

    /**
     * Used only for String param values; an unlisted string is kept unchanged.
     */
    private val searchTypeValues = mapOf(
        "TypedSearch" to "typed_text",
        "AutocompleteSearch" to "autocomplete_text",
        "StoredSearch" to "stored_text"
    )

    /**
     * Only add_to_wishlist, search and view_item_list get AppsFlyer names; remove_from_wishlist
     * and any other name are sent as is.
     */
    private fun String.toAppsFlyerEvent(): String = when (this) {
        "remove_from_wishlist" -> "remove_from_wishlist"
        "add_to_wishlist" -> "af_add_to_wishlist"
        "search" -> "af_search"
        "view_item_list" -> "af_list_view"
        else -> this
    }

    /**
     * Applied to top-level keys and to the keys inside each item map of a list value.
     */
    private fun String.toAppsFlyerKey(): String = when (this) {
        "item_name" -> "product_name"
        "item_id" -> "af_content_id"
        "item_list_id", "item_list_name" -> "item_list_name"
        "items" -> "product"
        "price" -> "af_price"
        "currency" -> "af_currency"
        "item_category" -> "af_content_type"
        else -> this
    }
}
