package app.plp

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.config.ConfigKeys
import logging.ErrorLogger
import app.plp.state.SortTypeLabelMapper
import com.galnevik.android.R
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import com.galnevik.android.modules.plp.domain.entities.PageData
import app.catalog2.ProductItem
import app.catalog2.SortOption
import app.favorites.collection.ChooseCollectionFragment
import com.galnevik.android.modules.favorites.presentation.business.contract.ChooseProduct
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarResult
import app.ui.compose.FeedbackType
import app.ui.compose.SnackBarHostState
import com.galnevik.android.common.ui.component.ITEM_LIST_KEY
import com.galnevik.android.common.ui.component.SelectOptionFragment
import com.galnevik.android.common.ui.component.TITLE_KEY

internal class ProductListNavigator(
    val childFragmentManager: FragmentManager,
    val fragment: Fragment,
    val resources: Resources,
    val mappings: SortTypeLabelMapper,
) {
    /**
     * Lazy so the nav controller is looked up on first navigation, after the fragment is attached,
     * not at construction.
     */
    val navController by lazy {
        fragment.findNavController()
    }

    fun productDetails(product: ProductItem, index: Int, pageAction: PageContent) {
        ErrorLogger.log("product index: $index")
        val pageData = pageAction.pageData
        // Only search pages carry a query; other page types send an empty search term.
        val searchTerm = if (pageData is PageData.Search) pageData.query else ""
        val bundle = bundleOf(
            ConfigKeys.SKU to product.sku,
            ConfigKeys.BRAND to product.brandName,
            ConfigKeys.SEARCH_TERM to searchTerm,
        )
        // Positions are only known for items shown in a list.
        if (index >= 0) {
            bundle.putInt("listPosition", index)
            bundle.putInt("adPosition", index)
        }
        navController.navigate(R.id.global_productDetailActivity, bundle, null)
    }

    /** Opens the sort choice; the chosen option comes back under "option_listener". */
    fun showSortOptions(sortOptions: List<SortOption>) {
        val options = sortOptions.map {
            with(mappings) { SelectOptionFragment.Option(it.type.name, it.type.toLabel(), it.selected) }
        }
        SelectOptionFragment().apply {
            arguments = bundleOf(
                TITLE_KEY to this@ProductListNavigator.resources.getString(R.string.label_sort),
                ITEM_LIST_KEY to ArrayList(options),
            )
        }.show(childFragmentManager, "sort_options")
    }

    /**
     * Tells the user that [product] was added to the favorites; only a tap on its action opens the
     * choice of a collection for it, a timeout or a tap on the bar does nothing.
     */
    suspend fun showSnackbar(snackBarHostState: SnackBarHostState, product: ProductItem) {
        val result = snackBarHostState.showSnackBar(
            FeedbackType.Favorite,
            resources.getString(R.string.label_productAddedToFavorites),
            product.name,
            actionLabel = resources.getString(R.string.label_addToCollection)
        )
        if (result == SnackbarResult.ActionPerformed) chooseCollection(product)
    }

    /** Brings the list back to its first item. */
    suspend fun scrollToTop(listState: LazyListState) {
        listState.animateScrollToItem(0)
    }

    /** Opens the choice of a favorites collection for [product]. */
    fun chooseCollection(product: ProductItem) {
        ChooseCollectionFragment().apply {
            arguments = bundleOf("FAVORITE_PRODUCT" to ChooseProduct(product.sku, product.name, product.priceInfo.actual.amount))
        }.show(childFragmentManager, "ChooseCollection")
    }
}
