/*
 * Sends clicks from many screens through one View.OnClickListener. Each instance pairs an integer
 * kind with an object captured when it is built, and onClick casts that object to the type the
 * kind expects before acting on it. Most kinds close a dialog, navigate up, or forward the click
 * to another listener or callback. A few build arguments and show a fragment, post an EventBus
 * event, or set checkout session state before navigating. If a kind is paired with an object of
 * another type, the cast fails when the view is clicked, not when the listener is built.
 */
package app.ui

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import app.adapters.ProductViewHolder
import app.adapters.ShippingAddressViewHolder
import app.adapters2.OrderCopyAction
import app.action.AnalyticsTracker
import helpers.AddressHelper
import listeners.CheckoutListener
import listeners.CouponListener
import app.collections.ItemAction
import app.collections.RemoveFavorite
import session.CheckoutSession
import app.di.AppUtils2
import app.di.StoreSessionCache
import org.greenrobot.eventbus.EventBus
import app.events.ObjectEvent
import app.events.TextSourceEvent
import app.favorites.collection.EditCollectionFragment
import app.modal.BaseFragment
import app.modal.StaticPageFragment
import app.checkout3.ShippingInfo
import app.ui.enums.SnackbarType
import callbacks.SimpleCallback
import com.galnevik.android.fragments.categories.ProductDetailsFragment
import com.galnevik.android.fragments.checkout.CheckoutMainFragment
import com.galnevik.android.fragments.myaccount.ND_CreateInvoiceFragment
import com.galnevik.android.model.order.CartRuleMessage
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import com.galnevik.android.modules.coupons.presentation.ui.AddCouponFragment
import app.collection.CollectionProductItem
import app.marketplace.sellerdetail.ProductDetailClickListener
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.galnevik.android.modules.favorites.presentation.business.contract.ChooseProduct
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddCardFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.DeleteAccountResultFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyBenefitsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyCmrPointsFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewDetailFragment
import com.galnevik.android.views.BaseActivity
import favorites.ui.FavoritesFragmentHolder
import favorites2.NewCollection
import favorites2.CollectionItem
import io.ReturnsFragment

/** View.OnClickListener that runs one of several click handlers, chosen by [kind], on the [captured] object. */
class ClickDispatcher(val kind: Int, val captured: Any) : View.OnClickListener {
    /**
     * The when switches only on kind. The clicked view v is read only by kind 4, which checks its
     * id, and by kind 22, which passes it on.
     */
    override fun onClick(v: View) { when (kind) {
        // Scrolls the invoice list back to its first item, but only when invoiceList is non-null.
        0 -> with(captured as ND_CreateInvoiceFragment) { invoiceList?.let { it.layoutManager!!.scrollToPosition(0) } }
        1 -> with(captured as Fragment) {
            // Both keys go to StaticPageFragment.newInstance as its arguments, and the title comes
            // from string resources.
            val args = Bundle().apply {
                putString("staticContent", "faq-devoluciones-y-reembolsos-devolucion-falabella-sodimac")
                putString("staticContentTitle", getString(R.string.label_faqsReturnsTitle))
            }
            // The page is added with an empty tag and no container. Because it is committed with
            // commitAllowingStateLoss, the transaction still runs after the activity has saved its
            // state.
            activity!!.supportFragmentManager.beginTransaction()
                .add(StaticPageFragment.newInstance(args), "").commitAllowingStateLoss()
        }
        2 -> NavHostFragment.findNavController(captured as EditOrderReceiverFragment).navigateUp()
        3 -> NavHostFragment.findNavController(captured as AddCouponFragment).navigateUp()
        // The clicked view's id picks the action, and any other id does nothing. The item's tag
        // must hold a CollectionProductItem; the item is the menu's anchor view (rootView).
        4 -> with(captured as FavoritesFragmentHolder) { val favoriteItem = rootView!!; when (v.id) {
            // The removal is dispatched to the view model as a RemoveFavorite action and is not
            // done directly here.
            R.id.cartLayout -> {
                val itemTag = favoriteItem.tag as CollectionProductItem
                (viewModelLazy.value as FavoritesViewModel).dispatch(RemoveFavorite(itemTag))
            }
            // If the host activity is not a BaseActivity, the as? cast yields null and nothing is
            // shared.
            R.id.shareLayout -> {
                val itemTag = favoriteItem.tag as CollectionProductItem
                (activity as? BaseActivity)?.shareProduct(itemTag.slug, itemTag.sku, "favorites screen", itemTag.name)
            }
            R.id.chooseCollectionLayout -> {
                // Packs the item's sku, name and price into a ChooseProduct under
                // "FAVORITE_PRODUCT". The dialog is then shown on the holder's fragmentManager.
                val itemTag = favoriteItem.tag as CollectionProductItem
                app.favorites.collection.ChooseCollectionFragment().apply {
                    arguments = Bundle().apply { putParcelable("FAVORITE_PRODUCT", ChooseProduct(itemTag.sku, itemTag.name, itemTag.price)) }
                }.show(fragmentManager, "ChooseCollection")
            }
        } }
        // Hands the item's own data to its click callback, so the caller decides what a tap means.
        5 -> with(captured as CollectionItem) { click.invoke(data) }
        6 -> with(captured as NewCollection) { create.invoke() }
        7 -> NavHostFragment.findNavController(captured as CollectionDetailFragment).navigateUp()
        // Opens the collection editor in create mode with an empty title. It is shown on the list
        // fragment's childFragmentManager, which ties the dialog to that fragment.
        8 -> (captured as CollectionListFragment).let { f ->
            EditCollectionFragment().apply {
                arguments = bundleOf("COLLECTION_TITLE" to "", "IS_EDIT_COLLECTION" to ItemAction.CREATE)
            }.show(f.childFragmentManager, "CreateCollection")
        }
        9 -> (captured as EditCollectionFragment).dismiss()
        10 -> (captured as AddCardFragment).dismiss()
        // The session is cleared before the restart to the splash screen. The hard cast requires
        // the host to be a BaseActivity.
        11 -> with(captured as DeleteAccountResultFragment) { (activity as BaseActivity).apply { clearSession(); restartToSplash() } }
        12 -> (captured as EditAddressFragment).dismiss()
        13 -> NavHostFragment.findNavController(captured as MyBenefitsFragment).navigateUp()
        14 -> NavHostFragment.findNavController(captured as MyCmrPointsFragment).navigateUp()
        15 -> NavHostFragment.findNavController(captured as PaymentMethodsFragment).navigateUp()
        // Fires the toolbar menu's cart item as if the user had selected it, with no flags.
        16 -> (captured as MaterialToolbar).menu.performIdentifierAction(R.id.cart, 0)
        17 -> (captured as ReturnsFragment).dismiss()
        18 -> NavHostFragment.findNavController(captured as ProductReviewFragment).navigateUp()
        19 -> NavHostFragment.findNavController(captured as ProductReviewSummaryFragment).navigateUp()
        20 -> NavHostFragment.findNavController(captured as ReviewDetailFragment).navigateUp()
        // Only the rule message's link is posted, and EventBus subscribers decide how to open it.
        21 -> EventBus.getDefault().post(ObjectEvent((captured as CartRuleMessage).urlLink))
        // The product's payment methods, as the detail screen's payment-method link shows them.
        22 -> ProductDetailClickListener(captured as ProductDetailsFragment, 2).onClick(v)
        23 -> with(captured as OrderCopyAction) {
            // Copies the order number first, then posts a copied-info snackbar event whose text is
            // the order number formatted into a string resource.
            AppUtils2.copyToClipboard(context, order.orderNumber)
            EventBus.getDefault().post(TextSourceEvent(
                SnackbarType.SNACKBAR_COPIED_INFO,
                String.format(context.getString(R.string.label_snackBar_order_number), order.orderNumber)))
        }
        24 -> AppUtils2.showFinancingModal(captured as FragmentManager)
        25 -> with(captured as CheckoutListener) {
            // The listener must be a CheckoutMainFragment, because fields on that fragment are
            // read below.
            val fragment = this as CheckoutMainFragment
            // If there is no order response, the click does nothing: neither the session nor the
            // navigation changes.
            if (fragment.orderResponse != null) {
                // A selected pickup store takes the place of the shipping address
                CheckoutSession.shippingInfo =
                    if (StoreSessionCache.getInstance().orderModel.pickupStoreId != null
                        && fragment.orderResponse.orderInformation.pickupStores != null) {
                        // The pickup store id is looked up as a string key. For example, id 15
                        // looks up "15". If no store matches, shippingInfo becomes null. A store
                        // entry gets id 0 and the flag true, while an address keeps its own id
                        // with false.
                        fragment.orderResponse.orderInformation.pickupStores
                            .get(StoreSessionCache.getInstance().orderModel.pickupStoreId.toString())
                            ?.let { ShippingInfo(0, it.name, it.description, true) }
                    } else {
                        // If the order has no shipping address, shippingInfo is set to null.
                        fragment.orderResponse.orderInformation.shippingAddress?.let {
                            ShippingInfo(it.id, AddressHelper.getAddressName(it),
                                AddressHelper.formatAddress(it, false), false)
                        }
                    }
                // Navigation happens only after CheckoutSession.shippingInfo has been assigned in
                // this same click.
                fragment.navController!!.navigate(R.id.editOrderReceiver, null, null)
            }
        }
        // Replays the click on the holder's store button, so that button's own listener handles
        // it.
        26 -> (captured as ShippingAddressViewHolder).storeButton.performClick()
        27 -> (captured as CouponListener).onCouponAction()
        28 -> (captured as SimpleCallback).onDone()
        else -> with(captured as ProductViewHolder) {
            // The else branch catches every kind not listed above, including negative values, and
            // opens product details.
            AppUtils2.setCurrentScreenName(context, product.sku)
            (host as BaseFragment).openProductDetails(product.slug.orEmpty(),
                product.personalization?.let { app.product.Personalization(it.recommendationId, it.variationId, it.decisionId) })
            // The analytics label is the product slug, or an empty string when the slug is null.
            val label = product.slug.orEmpty()
            // The label is set before tracking. If tracker is null, no analytics event is sent.
            tracker?.let { it.label = label; AnalyticsTracker.getInstance().track(it) }
        }
    } }
}
