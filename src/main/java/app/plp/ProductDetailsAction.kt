/*
 * Forwards product taps, with index and page content, straight to the navigator's productDetails.
 */
package app.plp

import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import app.catalog2.ProductItem

internal class ProductDetailsAction(private val navigator: ProductListNavigator) :
    Function3<ProductItem, Int, PageContent, Unit> by navigator::productDetails
