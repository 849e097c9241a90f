/*
 * Carries the exact-match facet lists, each left null when its JSON key is missing.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class ExactMatches(
    @SerializedName("shop_in_shop") val shopInShop: List<ValueCount>? = null,
    @SerializedName("main_category.id") val categoriesId: List<ValueCount>? = null,
    @SerializedName("main_category.name") val categoriesName: List<ValueCount>? = null,
    @SerializedName("main_category.slug") val categoriesSlug: List<ValueCount>? = null,
)
