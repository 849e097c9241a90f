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
}
