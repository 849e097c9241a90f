/*
 * Fills a lazy list in a fixed order: a sticky page header, the page's result items, a spacer, the
 * product items, another spacer and the footer. Product and favourite clicks from the product
 * section are reported to the tracker before the caller's handlers run, while clicks inside the
 * result items go straight through.
 */
package app.home.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import veldara.ProductColumn
import app.plp.state.ShowingPage
import theme.dimensions
import app.tracking3.ProductListTracker

/**
 * Because it is a function of LazyListScope, an instance can be passed wherever list content is
 * expected.
 */
class PageContentListBuilder(
    val pageData: ShowingPage,
    val productColumn: ProductColumn,
    val headerContent: (Any?) -> Unit,
    val onClickCategory: (Any?) -> Unit,
    val onClickProduct: (Any?) -> Unit,
    val onClickFavorite: (Any?) -> Unit,
    val favorites: ProductListTracker,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val builder = scope
        builder.stickyHeader { PageHeader(pageData, headerContent) }
        // The index from itemsIndexed lets each item look at its successor when deciding on a
        // spacer.
        val categories = pageData.items
        builder.itemsIndexed(categories) { index, item ->
            PageContentItems(index, item, onClickCategory, onClickProduct, onClickFavorite, pageData)
        }
        builder.item { Spacer(Modifier.height(dimensions().spacing)) }
        val saveClickAction: (Any?) -> Unit = { product ->
            favorites.trackProductClick(product)
            onClickProduct(product)
        }
        val saveFavoriteAction: (Any?) -> Unit = { product ->
            favorites.trackFavoriteClick(product)
            onClickFavorite(product)
        }
        val products = pageData.products
        builder.productItems(
            products = products,
            productColumn = productColumn,
            onClickProduct = saveClickAction,
            onClickFavorite = saveFavoriteAction,
        )
        builder.item { Spacer(Modifier.height(dimensions().spacing)) }
        builder.item { PageFooter(pageData) }
    }
}
