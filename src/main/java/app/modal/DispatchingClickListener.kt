/*
 * Routes click events for many unrelated screens through one View.OnClickListener. The constructor
 * stores three untyped slots (target, value, extra) plus an integer kind, and onClick casts those
 * slots to the types each kind expects before acting. The kinds cover a reason picker in a bottom
 * sheet, coupon selection and copying, wish-list toggles on home-feed products, a banner that
 * opens a static page or a custom tab, seller details, a coupon refund request and a collection
 * chooser. The caller must pair each kind with objects of the matching types, because a mismatch
 * only shows up as a cast exception at click time.
 */
package app.modal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.galnevik.android.R
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment
import com.galnevik.android.model.customer.OrderLineItem
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import com.galnevik.android.modules.favorites.presentation.business.contract.ChooseProduct
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import com.galnevik.android.views.BaseActivity
import com.galnevik.android.views.MainActivity


import java.util.LinkedHashMap

import app.di.MemoryCacheManager
import app.di.AppUtils2

/**
 * Any kind other than 0 to 9 falls to the else branch, which expects a Snackbar, a
 * CollectionProductItem and a BaseActivity in that slot order.
 */
class DispatchingClickListener(
    val target: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {
    /**
     * Only the wish-list kinds 3 to 6 use the view parameter, which they cast to LinearLayout when
     * removing a favorite; every other kind reads everything from the stored slots.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 rebuilds the option list of an OroReasonBottomSheet for one category: extra
            // is the category key looked up in j.categories, and value is the inflater used for
            // every row.
            0 -> {
            val j = this.target as OroReasonBottomSheet
            val inflater = this.value as LayoutInflater
            // The lookup must yield a LinkedHashMap, whose insertion order fixes the order of keys
            // and therefore of the rendered rows; a missing category gives null and the cast
            // throws.
            val items = (j.categories as Map<*, *>)[this.extra] as LinkedHashMap<*, *>
            val key = this.extra.toString()
            val keys = items.keys.toTypedArray()
            j.tvTitle.text = j.title
            // Old rows are cleared first so repeated taps do not stack duplicate headers and
            // options.
            j.llOptions.removeAllViews()
            // The header row shows the chosen category name; it is inflated with a null parent,
            // which is why layout params are set on it explicitly below.
            val view2 = inflater.inflate(R.layout.item_general_selected_category, null)
            j.categoryView = view2
            j.tvCategoryName = (view2.findViewById<View>(R.id.tvSelectedCategoryName) as TextView).apply {
                gravity = Gravity.CENTER_VERTICAL
                this.text = key
            }
            // Tapping the header dispatches to ClickHandler kind 2 with the same sheet and
            // inflater.
            view2.setOnClickListener(app.ui.compose.ClickHandler(2, j, inflater))
            // The height comes from a dimension resource, truncated to whole pixels.
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                // activity!! throws if the sheet is no longer attached to an activity.
                height = j.activity!!.getResources().getDimension(R.dimen.list_problem_reasons).toInt()
            }
            j.categoryLayoutParams = params
            view2.setLayoutParams(params)
            j.llOptions.addView(j.categoryView)
            // One option row is inflated per entry; j.categoryView, j.tvExtra, j.ivIcon and
            // j.categoryLayoutParams are reassigned on each pass, so after the loop they refer to
            // the last row only.
            for (i in 0 until items.size) {
                j.categoryView = inflater.inflate(R.layout.item_general_category_option, null)
                val textView = (j.categoryView.findViewById<View>(R.id.tvOptionName) as TextView).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                j.tvExtra = textView
                val imageView = (j.categoryView.findViewById<View>(R.id.ivCheckOption) as ImageView)
                j.ivIcon = imageView
                // Each map value must be a ReasonOption; its name is the visible label, while the
                // map key is what the selection check compares.
                textView.text = (items[keys[i]] as com.galnevik.android.model.customer.ReasonOption).getName()
                val params2 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    height = j.activity!!.getResources().getDimension(R.dimen.list_problem_reasons).toInt()
                }
                j.categoryLayoutParams = params2
                j.categoryView.setLayoutParams(params2)
                // The row listener receives the whole map, the key array and this index, so it can
                // resolve the option by position.
                j.categoryView.setOnClickListener(OroOrderClickListener(j, items, keys, i))
                // Keys are compared as strings against selectedKey; only a matching row gets the
                // check icon, and with no match no row is marked.
                if (keys[i].toString() == j.selectedKey) {
                    // The scroll target is the bottom edge of llOptions from its last layout pass,
                    // taken before this row is added; for example y 120 and height 300 scroll to
                    // 420.
                    j.nsvGeneralCategoryList.scrollTo(0, (j.llOptions.y + j.llOptions.height).toInt())
                    imageView.setImageResource(R.drawable.nd_ic_ok_32)
                }
                j.llOptions.addView(j.categoryView)
            }
        }
            // Kind 1 checks the tapped coupon row's mark and passes the coupon to the adapter
            // listener; the safe call skips the callback when no listener is set.
            1 -> {
            val binding = this.target as couponlist.CouponsAdapter.CouponRowHolder
            val adapter = this.value as couponlist.CouponsAdapter
            val coupon = this.extra as app.pricing.Coupon
            binding.selectedMark.isChecked = true
            adapter.listener?.invoke(coupon)
        }
            // Kind 2 copies a coupon code to the clipboard from the daily check-in screen and
            // confirms it with a snackbar; extra is a Ref.ObjectRef whose element is a String
            // shown beside the code.
            2 -> {
            val fragment = this.target as DailyCheckInFragment
            val item = this.value as app.pricing.Coupon
            val couponValue = this.extra as kotlin.jvm.internal.Ref.ObjectRef<*>
            // A null code becomes an empty string, which is then copied and shown as is.
            val str = item.code ?: ""
            // element is read at click time, so it reflects whatever the holder contains then; a
            // non-String element makes the cast throw.
            val str2 = couponValue.element as String
            fragment.tracker.logEvent(app.analytics6.ViewEvent.CLICK_COUPON)
            // If the fragment is detached, activity is null and the cast to ClipboardManager
            // throws.
            val clipboardManager = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    str,
                    str
                )
            )
            val context = fragment.context
            // The message fills label_dailyCheckIn_copyText with str2 and then the code; the
            // activity must be a MainActivity, which supplies bottomNavigation for this call.
            app.di.AppUtils.showSnackbar(
                context,
                app.ui.enums.SnackbarType.SNACKBAR_COPIED_COUPON,
                (fragment.activity as MainActivity).bottomNavigation,
                R.drawable.circle_coupon,
                fragment.getString(R.string.label_dailyCheckIn_copyText, str2, str),
                4000,
                "",
                ""
            )
        }
            // Kinds 3 to 6 toggle a home-feed product's wish-list state; they differ in item type
            // (ProductRecommendationItem or RecommendationCell) and holder type, which decides
            // whether favoritesTag or innerFavoriteContainer is passed on.
            3 -> {
            val adapter = this.target as app.banner2.HomeFeedAdapter
            val product = this.value as com.galnevik.android.model.cms.ProductRecommendationItem
            val holder = this.extra as app.adapters.ProductSmallHolder
            val inWishList = product.getInWishList()
            val context = adapter.context
            // The wish-list state is decided by AppUtils2 from the local flag and the stored ids, not
            // from the flag alone.
            if (!AppUtils2.isInWishList(context, inWishList, product.getWishListIds())) {
                // Adding sets the local flag and records the ids through AppUtils2 before handing
                // sku, title, price and the holder's favorite view to the fragment's
                // addProductToCart.
                product.setInWishList(true)
                AppUtils2.addCurrentStoreId(product.getWishListIds())
                val sku = product.getSku()
                val title = product.getTitle()
                val price = product.getPrice()
                val wishListLayout = holder.favoritesTag
                (adapter.listener as BaseFragment).addProductToCart(sku, title, price, wishListLayout)
            } else {
                // Removing passes the clicked view, which must be a LinearLayout, to bindFavorite
                // and then drops the ids; this branch itself makes no setInWishList call.
                adapter.bindFavorite(context, view as LinearLayout, product)
                AppUtils2.removeCurrentStoreId(product.getWishListIds())
            }
        }
            // Kinds 4 and 5 read the item through getRecommendationItem and skip the add when its
            // sku is empty, so nothing is flagged or stored for such an item.
            4 -> {
            val adapter = this.target as app.banner2.HomeFeedAdapter
            val recommendation = this.value as com.galnevik.android.model.recommendation.RecommendationCell
            val holder = this.extra as app.adapters.MainProductViewHolder
            val inWishList = recommendation.getRecommendationItem().isInWishList()
            val context = adapter.context
            if (!AppUtils2.isInWishList(context, inWishList, recommendation.getRecommendationItem().getWishListIds())) {
                val sku = recommendation.getRecommendationItem().getSku()
                if (!sku.isEmpty()) {
                    recommendation.getRecommendationItem().setInWishList(true)
                    AppUtils2.addCurrentStoreId(recommendation.getRecommendationItem().getWishListIds())
                    val name = recommendation.getRecommendationItem().getName()
                    val price = recommendation.getRecommendationItem().getPrice()
                    val wishListLayout = holder.innerFavoriteContainer
                    (adapter.listener as BaseFragment).addProductToCart(sku, name, price, wishListLayout)
                }
            } else {
                adapter.bindFavorite(context, view as LinearLayout, recommendation.getRecommendationItem())
                AppUtils2.removeCurrentStoreId(recommendation.getRecommendationItem().getWishListIds())
            }
        }
            // Same flow as kind 4, except that a ProductSmallHolder supplies favoritesTag as the
            // view passed on.
            5 -> {
            val adapter = this.target as app.banner2.HomeFeedAdapter
            val recommendation = this.value as com.galnevik.android.model.recommendation.RecommendationCell
            val holder = this.extra as app.adapters.ProductSmallHolder
            val inWishList = recommendation.getRecommendationItem().isInWishList()
            val context = adapter.context
            if (!AppUtils2.isInWishList(context, inWishList, recommendation.getRecommendationItem().getWishListIds())) {
                val sku = recommendation.getRecommendationItem().getSku()
                if (!sku.isEmpty()) {
                    recommendation.getRecommendationItem().setInWishList(true)
                    AppUtils2.addCurrentStoreId(recommendation.getRecommendationItem().getWishListIds())
                    val name = recommendation.getRecommendationItem().getName()
                    val price = recommendation.getRecommendationItem().getPrice()
                    val wishListLayout = holder.favoritesTag
                    (adapter.listener as BaseFragment).addProductToCart(sku, name, price, wishListLayout)
                }
            } else {
                adapter.bindFavorite(context, view as LinearLayout, recommendation.getRecommendationItem())
                AppUtils2.removeCurrentStoreId(recommendation.getRecommendationItem().getWishListIds())
            }
        }
            // Kind 6 matches kind 3 apart from the holder type and the extra favoriteListener
            // notice; neither of these two kinds checks for an empty sku.
            6 -> {
            val adapter = this.target as app.banner2.HomeFeedAdapter
            val product = this.value as com.galnevik.android.model.cms.ProductRecommendationItem
            val holder = this.extra as app.adapters.MainProductViewHolder
            val inWishList = product.getInWishList()
            val context = adapter.context
            if (!AppUtils2.isInWishList(context, inWishList, product.getWishListIds())) {
                product.setInWishList(true)
                AppUtils2.addCurrentStoreId(product.getWishListIds())
                val sku = product.getSku()
                val title = product.getTitle()
                val price = product.getPrice()
                val wishListLayout = holder.innerFavoriteContainer
                (adapter.listener as BaseFragment).addProductToCart(sku, title, price, wishListLayout)
                // Only this grid-product branch also notifies favoriteListener, so other
                // carousels can sync with it.
                adapter.favoriteListener.onChanged(product.getSku(), true)
            } else {
                adapter.bindFavorite(context, view as LinearLayout, product)
                AppUtils2.removeCurrentStoreId(product.getWishListIds())
            }
        }
            // Kind 7 handles a tap on a banner image in MyOrdersFragment: a null banner, or one
            // whose isExternalUrl is false, opens StaticPageFragment inside the fragment;
            // otherwise href opens in a custom tab.
            7 -> {
            val popupInfo = this.target as account.model.Banner?
            val ivPopup = this.value as ImageView
            val fragment2 = this.extra as MyOrdersFragment
            if (popupInfo == null || !popupInfo.isExternalUrl) {
                val bundle = Bundle()
                // With a null banner, the title and content entries are stored as null.
                bundle.putString("staticContentTitle", popupInfo?.title)
                bundle.putString("staticContent", popupInfo?.href)
                bundle.putBoolean("staticContentIsCMS", false)
                val fragmentManager: FragmentManager = fragment2.childFragmentManager
                // The page is added without a container, tagged with its class simple name, and
                // committed allowing state loss so that a tap after state has been saved does not
                // throw.
                fragmentManager.beginTransaction()
                    .add(StaticPageFragment.newInstance(bundle), StaticPageFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            } else {
                // popupInfo is non-null here because the null case took the first branch.
                val url = popupInfo.href
                // -1 is passed through to AppUtils2.openUrlInCustomTab as given.
                AppUtils2.openUrlInCustomTab(ivPopup.getContext(), -1, url)
            }
        }
            // Kind 8 opens seller details only when value is true; false makes the click do
            // nothing.
            8 -> {
            val sellerListAdapter = this.target as app.adapters2.SkuComparedAdapter
            val bool = this.value as Boolean
            val holder: RecyclerView.ViewHolder = this.extra as app.adapters.ProductOfferViewHolder
            if (bool) {
                // The holder's current adapter position indexes sellersFragment.sellers; it is
                // NO_POSITION (-1) while a row is being removed, and any failure in the lookup or
                // the dialog setup lands in the catch below.
                val adapterPosition = holder.getAdapterPosition()
                val sellersFragment = sellerListAdapter.listener as app.marketplace.sellerdetail.OtherSellersFragment

                try {
                    // The chosen seller is stored in MemoryCacheManager under
                    // MarketPlaceChildrenKey; the bundle carries only the marketplace flag.
                    MemoryCacheManager.getInstance().put(sellersFragment.sellers.get(adapterPosition), "MarketPlaceChildrenKey")
                    val bundle = Bundle()
                    // Comparing with == true maps both false and null to false.
                    bundle.putBoolean(app.config.ArgumentKeys.IS_MARKETPLACE, sellersFragment.showDeliveryTime == true)
                    val dialog = app.marketplace.sellerdetail.SellerDetailFragment()
                    dialog.setArguments(bundle)
                    dialog.show(sellersFragment.getChildFragmentManager(), "d")
                } catch (e: Exception) {
                    // The error snackbar appears only while the fragment is visible; otherwise the
                    // exception is dropped without notice.
                    if (sellersFragment.isVisible()) {
                        (sellersFragment.getActivity() as BaseActivity)
                            .showSnackBar(sellersFragment.getView(), sellersFragment.getString(R.string.label_errorInPetitionRetryLater))
                    }
                }
            }
        }
            // Kind 9 reads the refund coupon's code and original amount from the order line and
            // asks MyOrderDetailFragment to request a coupon refund for the id in value; any other
            // callback type makes the cast throw.
            9 -> {
            val orderDetailView = this.target as app.callbacks.OrderDetailCallback
            val id = this.value as String
            val refundInfo = this.extra as OrderLineItem
            val code = refundInfo.getRefundCouponsOrderModel().getCode()
            val originalAmount = refundInfo.getRefundCouponsOrderModel().getOriginalAmount()
            (orderDetailView as MyOrderDetailFragment).requestCouponRefund(id, originalAmount, code)
        }
            else -> {
            // The fallback branch opens ChooseCollectionFragment, with the product packed as a
            // ChooseProduct parcelable under FAVORITE_PRODUCT.
            val snackbar = this.target as com.google.android.material.snackbar.Snackbar
            val productChoice = this.value as app.collection.CollectionProductItem
            val baseActivity = this.extra as BaseActivity
            // The snackbar is dismissed before the chooser sheet opens.
            snackbar.dismiss()
            val chooseProduct = ChooseProduct(productChoice.sku, productChoice.name, productChoice.price)
            app.favorites.collection.ChooseCollectionFragment().apply {
                arguments = Bundle().apply { putParcelable("FAVORITE_PRODUCT", chooseProduct) }
            }.show(baseActivity.getSupportFragmentManager(), "e")
        }
        }
    }
}
