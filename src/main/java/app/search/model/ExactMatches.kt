package app.search.model

import we.b_2

/**
 * Each list is null when its key is absent; dotted keys like "main_category.id" name whole keys.
 */
data class ExactMatches(
    @b_2("shop_in_shop") val shopInShop: List<ValueCount>? = null,
    @b_2("main_category.id") val categoriesId: List<ValueCount>? = null,
    @b_2("main_category.name") val categoriesName: List<ValueCount>? = null,
    @b_2("main_category.slug") val categoriesSlug: List<ValueCount>? = null,
)
