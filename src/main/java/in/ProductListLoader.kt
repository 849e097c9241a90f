/*
 * Loads recommended products for a product list page and merges sponsored products into a list.
 * fetchProducts calls the repository only for a search page or a category page whose id is not 0;
 * any other page, a null result or an exception gives an empty list.
 */
package `in`

import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData
import app.catalog2.ProductItem
import repository.PageRepository
import kotlin.math.min

class ProductListLoader(private val repository: PageRepository) {

    suspend fun fetchProducts(content: Action.PageContent): List<ProductItem> = runCatching {
        when {
            (content.pageData is PageData.Category && content.pageData.id != 0) || content.pageData is PageData.Search ->
                repository.getRecommendations(content)

            else -> null
        }
    }.getOrNull() ?: emptyList()

    companion object {
        fun mergeSponsoredProducts(
            products: List<ProductItem>,
            sponsoredProducts: List<ProductItem>
        ) = buildList {
            // Sponsored items are inserted in list order, so each one's position counts the ones
            // inserted before it. Example: with [a, b, c], x at position 2 and y at 9 gives [a, x,
            // b, c, y].
            addAll(products)
            // La posición del patrocinado empieza en 1; si supera el tamaño se agrega al final
            sponsoredProducts.forEach { product ->
                add(min(product.sponsored.position - 1, size), product)
            }
        }
    }
}
