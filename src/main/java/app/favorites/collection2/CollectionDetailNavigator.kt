/*
 * Turns menu callbacks from a collection detail screen into actions. Cart additions and removals
 * are sent to the fragment's view model as actions. A details click navigates to the product
 * detail destination with the slug and list position. Opening a product passes its slug and SKU to
 * the host activity's share routine. The touch and long-click callbacks do nothing.
 */
package app.favorites.collection2

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.collections.AddProductToCartAction
import app.collections.RemoveProduct
import app.collection.CollectionProductItem
import app.config.ProductDetailArgs
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import com.galnevik.android.views.MainActivity

@Suppress("EmptyFunctionBlock")
class CollectionDetailNavigator(
    private val fragment: Fragment
) : FavoritesMenuCallback {
    /**
     * Resolved lazily on first use and scoped to the given fragment, so it is the same instance
     * the fragment itself obtains through viewModels().
     */
    private val viewModel: CollectionDetailViewModel by fragment.viewModels()

    override fun onItemTouch(view: View, event: MotionEvent) {}
    override fun onProductLongClick(view: View, product: CollectionProductItem) {}
    override fun onAddToCart(product: CollectionProductItem) {
        viewModel.dispatch(
            AddProductToCartAction(product)
        )
    }
    /**
     * The position goes in under the literal key "listPosition", and the navigation options
     * argument is null.
     */
    override fun onDetailsClick(position: Int, slug: String) {
        val bundle = bundleOf(
            ProductDetailArgs.SLUG_KEY to slug,
            "listPosition" to position
        )
        NavHostFragment.findNavController(fragment).navigate(
            R.id.global_productDetailActivity, bundle, null
        )
    }
    /**
     * If the host activity is not MainActivity, the safe cast yields null and nothing is shared.
     */
    override fun onOpen(product: CollectionProductItem) {
        (fragment.activity as? MainActivity)?.shareProduct(
            product.slug,
            product.sku,
            "favorites screen",
            ""
        )
    }
    override fun onDelete(product: CollectionProductItem) {
        viewModel.dispatch(
            RemoveProduct(product)
        )
    }
}
