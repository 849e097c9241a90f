/*
 * Runs the product detail screen. onStart looks up the views and attaches the click listeners. It
 * creates a ProductDetailPresenter only on the first start, then either asks that presenter for
 * the product or, when one is already loaded, rebinds at once. The presenter answers through
 * callbacks such as onProductLoaded, onItemsLoaded, onCouponBySellerSkus, onPlaceOrderResult and
 * showAddToCartResult, and most of them return early unless isReadyForNavigation holds.
 * bindProductDetails is the central pass: it calls bindProductInfo, which copies the price and
 * promotion values into fields that updatePaymentPlanAndPoints and updatePriceDisplay later read
 * with !!, so that pass must run first. EventBus registration lasts from onStart to onStop and
 * carries payment results and status messages from other screens.
 */
package com.galnevik.android.fragments.categories

import serialization.CouponInfo
import app.adapters2.CouponAdapter
import com.galnevik.android.model.customer.CouponResponseModel
import callbacks.ListListener
import app.adapters2.ProductCarouselAdapter
import app.adapters2.ImageGalleryListener
import helpers.AddressHelper
import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import app.action.CatalogEventData
import app.action.ReviewsEvent
import events.PageLoadingState
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.value.LottieValueCallback
import ui.clicks.AttributeUtils
import fragment.BaseHiltFragment
import callbacks.ProductDetailViewInterface
import app.adapters2.VariantHost
import com.airbnb.lottie.LottieAnimationView
import com.weldevex.dyapi.DYApi
import com.facebook.shimmer.ShimmerFrameLayout
import com.galnevik.android.model.checkout.CheckoutNavigation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.galnevik.android.R
import com.galnevik.android.compat.RecommendedGalnevikComposeView
import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.model.cms.StaticPaymentMethod
import com.galnevik.android.model.entities.ProductDetailModel
import com.galnevik.android.model.entities.ProductDetailPresenter
import com.galnevik.android.model.entities.ProductSimpleModel
import com.galnevik.android.model.order.PlaceOrderRequestModel
import com.galnevik.android.model.order.PlaceOrderResponseModel
import com.galnevik.android.model.paymentPlan.PaymentPlanModel
import com.galnevik.android.model.realm.AppSettingsStore
import com.galnevik.android.views.BaseActivity
import com.squareup.picasso.Picasso
import app.store.StoreConfig
import constants.BundleConstants
import app.config.FragmentArgs
import app.config.ProductBundleKeys
import app.config.CountryUrls
import app.config.DifferentialKeys
import constants.DynamicYieldSections
import app.config.RemoteConfigKeys
import app.modal.ShippingAddressModal
import app.modal.VariantsBottomSheetFragment
import app.icons.ArrowDrawable
import app.events.AddressUpdatedEvent
import app.events.CountFlagEvent
import app.events.GoToCartEvent
import app.events.TextSourceEvent
import app.events.SourceTextEvent
import app.product.ProductHolder
import callbacks.AccountListener
import callbacks.ObjectListener
import listeners.PaymentPlanListener
import dialogs.DialogHelper
import app.product.DifferentialItem
import app.product.Image
import app.product.Personalization
import app.product.Rating
import app.ui.enums.ScreenName
import app.ui.enums.SnackbarType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import payments.PaymentResultEvent
import app.marketplace.sellerdetail.ActiveCouponPredicate
import app.marketplace.sellerdetail.BannerEvaluatorListener
import app.marketplace.sellerdetail.DifferentialsModalFragment
import app.marketplace.sellerdetail.OtherSellersFragment
import app.marketplace.sellerdetail.ProductDetailClickListener
import app.marketplace.sellerdetail.ProductDetailsImageClickListener
import app.marketplace.sellerdetail.ProductDetailsScrollListener
import app.measurement.TaxlessEventInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.content.ContextCompat
import retrofit2.Response
import product.ProductRuleMessage
import services.InjectedService
import specs.ProductAttribute
import tracking.ScreenTracker
import app.di.AppUtils
import app.di.AppUtils2
import app.di.MemoryCacheManager
import utils.CommonUtils
import app.di.GravityPagerSnapHelper
import app.di.StoreSessionCache
import app.di.ProductBadgeController
import java.lang.reflect.Type
import java.util.stream.Collectors

open class ProductDetailsFragment : BaseHiltFragment(2), View.OnClickListener,
    ProductDetailViewInterface, ImageGalleryListener, ListListener, ObjectListener,
    AccountListener, PaymentPlanListener, VariantHost {

    /**
     * The view fields below stay null until onStart looks them up, and most binding code reads
     * them with !!. Calling a bind method before onStart has run throws instead of skipping.
     */
    var scrollView: NestedScrollView? = null
    var headerAppBar: AppBarLayout? = null
    var stickyHeaderContainer: FrameLayout? = null
    var favoriteImage: ImageView? = null
    var actionCartContainer: FrameLayout? = null
    var stickyFavoriteImage: ImageView? = null
    var stickyActionCartContainer: FrameLayout? = null
    var headerTitle: TextView? = null
    var galleryPager: ViewPager? = null
    var galleryTabs: TabLayout? = null
    var descriptionText: TextView? = null
    var priceText: TextView? = null
    var promoPriceText: TextView? = null
    var pricePerUnitText: TextView? = null
    var promoPointsText: TextView? = null
    var discountContainer: LinearLayout? = null
    var mainDropdownContainer: LinearLayout? = null
    var generalDropdownContainer: LinearLayout? = null
    var variationDetailText: TextView? = null
    var quantityContainer: LinearLayout? = null
    var itemQuantityText: TextView? = null
    var stockQuantityText: TextView? = null
    var variantsListBottomSheetFragment: VariantsBottomSheetFragment? = null
    var shippingFeeModal: ShippingAddressModal? = null
    var campaignVoucherContainer: FrameLayout? = null
    var shippingContainer: FrameLayout? = null
    var productReviewsView: View? = null
    var sellerRatingTitle: TextView? = null
    var sellerStars: TextView? = null
    var sellerRatingBar: RatingBar? = null
    var sellerReviewsCount: TextView? = null
    var emptyReviewsPdpView: View? = null
    var sellerReviewsView: View? = null
    var sentByGalnevikReviewsView: View? = null
    var soldByGalnevikReviewsView: View? = null
    var otherSellersView: View? = null
    var cmrFalabellaCardView: View? = null
    var differentialsList: ArrayList<DifferentialItem>? = null
    var refurbishedDifferentialView: View? = null
    var plusDifferentialView: View? = null
    var internationalDifferentialView: View? = null
    var warrantyDifferentialView: View? = null
    var simpleImageCmsContainer: View? = null
    var similarSponsoredContainer: LinearLayout? = null
    var similarSponsoredTitleText: TextView? = null
    var similarSponsoredRecycler: RecyclerView? = null
    var personalizedRecommendationsContainer: LinearLayout? = null
    var personalizedRecommendationsTitleText: TextView? = null
    var personalizedRecommendationsRecycler: RecyclerView? = null
    var internationalPayPalContainer: FrameLayout? = null
    var forcePaymentEmbeddedWebview: WebView? = null
    var paymentPlanContainer: LinearLayout? = null
    var paymentPlanDetailText: TextView? = null
    var paymentPlanAmountText: TextView? = null
    var bottomBarContainer: LinearLayout? = null
    var productSizesView: View? = null
    var nowTwelveView: View? = null
    var nowTwelveText: TextView? = null
    var bannerImage: ImageView? = null
    /**
     * Cleared after the first gallery adapter is attached in bindProductDetails.
     */
    var firstGallerySetup = true
    var campaign: String? = null
    var productReviewSlug: String? = null
    var sourceTag: String? = null
    var sourceQuery: String? = null
    /**
     * The product's position in the list that opened this screen, or -1 when none was passed.
     * onObjectReceived posts a CountFlagEvent only when it is not -1, and simpleMessageEvent
     * passes it as the position argument when it reloads the product.
     */
    var listPosition = -1
    /**
     * Passed to the first getProductDetails call in onStart; -1 when the arguments carry no
     * adPosition.
     */
    var adPosition = -1
    /**
     * Filled by bindProductInfo from the short_description attribute and read with !! in
     * bindAttributesAndDescription. An empty value hides the description block.
     */
    var shortDescription: String? = null
    /**
     * When true, onResume slides both the app bar and the sticky header back to translationY 0
     * over 400 ms.
     */
    var shouldAnimateHeader = false
    /**
     * Holds the id of the last purchase button tapped: btnBuy, btnClickAndBuy or ivAddToCart.
     * Opening the variant dropdown directly resets it to -1.
     */
    var lastClickedButtonId = -1
    /**
     * price, originalPrice, percentageOff, promotionalPrice, promotionalPoints and
     * consumableUnitPriceMessage are copied by bindProductInfo from the selected simple, or from
     * the product when there is none. updatePriceDisplay and updatePaymentPlanAndPoints
     * dereference them with !!.
     */
    var price: Double? = null
    var originalPrice: Double? = null
    var percentageOff: Double? = null
    var promotionalPrice: Double? = null
    var promotionalPoints: Double? = 0.0
    var consumableUnitPriceMessage: String? = ""
    /**
     * Set by paymentEventReceived when a payment is canceled or fails, and cleared on success.
     * While it is set, placeClickAndBuy reopens the stored payment redirect instead of placing a
     * new order.
     */
    var paypalErrorFlag = false
    /**
     * placeOrderResult and placeOrderResponse are both written in onPlaceOrderResult. The retry
     * path in placeClickAndBuy reuses them to reopen the payment redirect.
     */
    var placeOrderResult: PlaceOrderRequestModel? = null
    var placeOrderResponse: PlaceOrderResponseModel? = null
    /**
     * Read from the arguments in onCreate. "HomeFragment" turns on the home-screen wishlist
     * mirroring, and "ND_CartFragment" makes a successful add-to-cart post a sticky
     * AddressUpdatedEvent.
     */
    var origin: String? = null
    /**
     * Created once in onStart and kept across stop and start. On a later start its product is
     * already loaded, so the screen rebinds without fetching again.
     */
    var productDetailsModel: ProductDetailPresenter? = null
    /**
     * Created on first use in updatePaymentPlanAndPoints with this fragment as its
     * PaymentPlanListener. Its estimate is read back in onPaymentPlanEstimate.
     */
    var paymentPlanPresenter: PaymentPlanModel? = null
    /**
     * Set to this in onStart. Deep-link handling, sharing and the recommendations adapter receive
     * it as their fragment.
     */
    var currentFragment: ProductDetailsFragment? = null
    var loadingAnimation: LottieAnimationView? = null
    var shippingLoadingAnimation: LottieAnimationView? = null
    /**
     * fromHomeScreen, topMenuPosition and selectedProductSKU are set only when origin is
     * "HomeFragment". Wishlist changes are then mirrored through
     * MemoryCacheManager.setProductWishList under that menu position and SKU.
     */
    var fromHomeScreen = false
    var topMenuPosition = 0
    var selectedProductSKU: String? = null
    /**
     * True only during the 800 ms loading animation in showLoadingAnimation. While it is true,
     * updatePriceDisplay hides every price view.
     */
    var loadingInProgress = false
    /**
     * Stays true until hideLoadingShimmer runs. onStart shows the shimmer only while it is true,
     * so returning to a loaded screen does not show the placeholder again.
     */
    var initialLoading = true
    var shimmerContainer: ShimmerFrameLayout? = null
    var addToCartIcon: ImageView? = null
    /**
     * Link of the first CMS landing cell, set in onStart. The card's tap opens it in a custom tab.
     */
    var cmrFalabellaHref: String? = ""
    /**
     * Built in onItemsLoaded. While it is null, bindProductDetails requests recommendations; once
     * it exists, later binds only reattach it. An empty title falls back to the default
     * recommendations label.
     */
    var personalizedRecommendationAdapter: ProductCarouselAdapter? = null
    var personalizedRecommendationsTitle: String? = ""
    /**
     * smartObjectName and smartObjectId are used when the CMS image is tapped: the id goes to
     * DYApi.trackSmartObjectClick and the name to AppUtils.handleDeepLink.
     */
    var smartObjectName: String? = ""
    var smartObjectId: String? = ""
    var personalizations: Personalization? = null
    var taxlessEventOfferContainer: LinearLayout? = null
    var taxlessEventBeforeContainer: LinearLayout? = null
    var taxlessEventPriceLabel: TextView? = null
    var installmentsText: TextView? = null
    var paymentMethodText: TextView? = null
    var productRuleView: View? = null
    /**
     * Replaced with the product's highlighted features in bindAttributesAndDescription.
     * extraFeatures is rendered as a separate HTML list placed before them.
     */
    var highlightedFeatures: List<*>? = ArrayList<Any>()
    val extraFeatures = ArrayList<Any>()
    var characteristicsContainer: LinearLayout? = null
    var productDetailsText: TextView? = null
    var productCharacteristicsText: TextView? = null
    var sellerProductContainer: LinearLayout? = null
    var sellerProductsRecycler: RecyclerView? = null
    var reviewBelowProductNameContainer: LinearLayout? = null
    var productRatingBar: RatingBar? = null
    var ratingText: TextView? = null
    var totalReviewsText: TextView? = null
    /**
     * Copied from the product on each handled tap. The review taps read its average and its count
     * for the ReviewsEvent they post.
     */
    var productRating: Rating? = null
    var couponsSellerView: View? = null
    var couponsRecycler: RecyclerView? = null
    /**
     * Created once with an empty list. Each coupon response clears its items and refills them, so
     * the adapter instance survives rebinds.
     */
    var couponInfoAdapter: CouponAdapter? = null
    var totalCouponsText: TextView? = null
    var recommendedComposeView: RecommendedGalnevikComposeView? = null
    /**
     * When set, bindProductInfo shows the rule card, provided the store enables rule messages and
     * the current price reaches the rule's minimum.
     */
    var productRuleModel: ProductRuleMessage? = null
    var injectedService: InjectedService? = null
    /**
     * Looked up lazily before the cart and wishlist results are shown, and cleared in
     * onDestroyView so it does not outlive the view.
     */
    var snackBarContainer: View? = null
    /**
     * Set in onCreate. onProductLoaded uses it to pick the country URL prefix for itemUrl.
     */
    var countryCode: String? = null
    /**
     * bindProductDetails reads couponsEnabled from it with !!, after the SKU and login checks have
     * passed, so it must be set by then for a logged-in user.
     */
    var featureFlags: StoreConfig? = null
    var productRule: kotlinx.serialization.json.Json? = null
    var productTracker: androidx.lifecycle.LiveData<*>? = null

    /**
     * Bottom navigation is enabled before the request goes out. The quantity sent is whatever the
     * on-screen counter shows at this moment, read through the quantity getter.
     */
    fun addToCart(sku: String, goToCheckout: Boolean) {
        setBottomNavEnabled(true)
        productDetailsModel!!.addProductToCart(
            sku, quantity, goToCheckout
        )
    }

    /**
     * Turns the presenter's add-to-cart outcome into feedback. A failure or a warning each shows a
     * snackbar, reposts the same text as a SourceTextEvent and stops there. Only a clean add
     * navigates or confirms, refreshes the cart counters and reruns refreshCartCount.
     */
    fun showAddToCartResult(
        message: String, warnings: List<*>?, added: Boolean,
        goToCheckout: Boolean
    ) {
        // A detached or navigating screen ignores the result completely, including the loader.
        if (!isReadyForNavigation) return
        if (snackBarContainer == null) {
            snackBarContainer = requireView().findViewById(R.id.clSnackBarContainer)
        }
        setLoaderVisible(false)
        // On failure the method returns before the cart counters are refreshed, so the badge keeps
        // its old count.
        if (!added) {
            AppUtils.showSnackbarSimple(
                context, SnackbarType.SNACKBAR_ERROR, contentView,
                message, 5000
            )
            EventBus.getDefault().post(
                SourceTextEvent(
                    SnackbarType.SNACKBAR_ERROR,
                    message
                )
            )
            return
        }
        // Only the first warning is shown. A warning also skips the checkout navigation and the
        // counter refresh, like a failure.
        if (warnings != null && warnings.size > 0) {
            AppUtils.showSnackbarSimple(
                context, SnackbarType.SNACKBAR_WARNING, contentView,
                warnings[0] as String, 5000
            )
            EventBus.getDefault().post(
                SourceTextEvent(
                    SnackbarType.SNACKBAR_WARNING,
                    warnings[0] as String
                )
            )
            return
        }
        // For buy-now, the activity opens tab 2, or tab 1 when the presenter's isForceGoToCart is
        // set. No confirmation snackbar is shown on this path.
        if (goToCheckout) {
            if (activity != null) {
                (activity as BaseActivity).openTab(
                    if (!productDetailsModel!!.isForceGoToCart) 2 else 1
                )
            }
        } else {
            // The on-screen snackbar picks the plural label when the counter is above 1, for
            // example 3, and the singular one for 1.
            if (quantity > 1) {
                AppUtils.showSnackbarSimple(
                    context, SnackbarType.SNACKBAR_CART,
                    contentView, getString(R.string.label_productsAddedToCart),
                    5000
                )
            } else {
                AppUtils.showSnackbarSimple(
                    context, SnackbarType.SNACKBAR_CART,
                    contentView, getString(R.string.label_productAddedToCart),
                    5000
                )
            }
            EventBus.getDefault().post(
                SourceTextEvent(
                    SnackbarType.SNACKBAR_CART,
                    getString(R.string.label_productAddedToCart)
                )
            )
        }
        // Both header copies of the cart badge, the normal one and the sticky one, are refreshed
        // together.
        AppUtils2.updateCartCounter(actionCartContainer, stickyActionCartContainer)
        // The event is posted sticky, so a subscriber that registers later still receives it once.
        if ((origin ?: "") == "ND_CartFragment") {
            EventBus.getDefault().postSticky(AddressUpdatedEvent("", "", 4))
        }
        refreshCartCount()
    }

    /**
     * Logged-out users are sent to the login tabs and nothing else changes. For logged-in users,
     * the local product is marked as wishlisted before the call, so the icons can be redrawn from
     * that flag right away. Then addProductToCart receives the SKU, name, price, category and this
     * fragment as listener.
     */
    fun addToWishList(sku: String, afterLastPrice: Double?) {
        if (!AppUtils.isUserLoggedIn(context)) {
            (activity as BaseActivity).navigateTo(
                null,
                ScreenName.LOGIN_TABS
            )
        } else {
            productDetailsModel!!.product.setInWishLists(true)
            snackBarContainer = requireView().findViewById(R.id.clSnackBarContainer)
            addProductToCart(
                sku, productDetailsModel!!.product.name, afterLastPrice, null, this,
                productDetailsModel!!.product.category
            )
            // Keeps the home screen's cached product list in step with the change, keyed by the
            // menu position and SKU that came from the arguments.
            if (fromHomeScreen) {
                MemoryCacheManager.setProductWishList(topMenuPosition, context, selectedProductSKU, true)
            }
        }
    }

    /**
     * Adds only when the presenter allows buying and the first simple exists with stock above
     * zero. Stock 0, or no simple, does nothing and shows no message.
     */
    fun addToCartIfInStock(sku: String, goToCheckout: Boolean) {
        if (productDetailsModel!!.canBuyProduct() && productDetailsModel!!.firstSimple != null &&
            productDetailsModel!!.firstSimple.stock > 0
        ) {
            addToCart(sku, goToCheckout)
        }
    }

    /**
     * Rebuilds differentialsList from the product's own attributes and then opens the
     * differentials dialog. It adds at most one of plus or free shipping, and at most one of
     * imported or fulfilled by the store. Each item pairs an overlay image with a detail string
     * and a description, which comes from the CMS when the product gives none.
     */
    fun buildDifferentials(initialPosition: Int) {
        val staticFieldsMap = HashMap<String, String?>()
        differentialsList = ArrayList()
        // For each differential key, a cached CMS object holds the description text. Keys with no
        // cached object are left out of the map, so later lookups for them yield null.
        for (entry in DifferentialKeys.keys.entries) {
            val key = entry.key.toString()
            val staticModel = MemoryCacheManager.getInstance().get(
                key,
                -1, CmsObjectTypeToken().type
            ) as StaticPaymentMethod?
            if (staticModel != null) {
                staticFieldsMap[key] = staticModel.text
            }
        }
        // A non-empty condition_type_note becomes the refurbished description; when the note is
        // empty, the CMS text for DifferentialRefurbishedKey is used instead.
        val refurbishedNote = AttributeUtils.getAttribute(
            "condition_type_note",
            productDetailsModel!!.product.attributes
        )
        val validRefurbished = productDetailsModel!!.validRefurbished(
            AttributeUtils.getAttribute(
                "condition_type",
                productDetailsModel!!.product.attributes
            )
        )
        if (validRefurbished) {
            val refurbishedDetail = getString(R.string.label_differential_refurbishedDetail)
            differentialsList!!.add(
                DifferentialItem(
                    R.drawable.overlay_producto_reac,
                    refurbishedDetail,
                    if (refurbishedNote.isEmpty()) staticFieldsMap["DifferentialRefurbishedKey"] else refurbishedNote
                )
            )
        }
        // The plus level wins over free shipping: a product with level 2 and free shipping gets
        // only the plus item, with the 48 overlay.
        if (productDetailsModel!!.product.galnevikPlusLevel > 0) {
            val shippingPlusDetail: String = if (productDetailsModel!!.product.galnevikPlusLevel == 1
            ) getString(
                R.string.label_differential_plus_48Detail
            ) else getString(R.string.label_differential_plus_48Detail)
            differentialsList!!.add(
                DifferentialItem(
                    if (productDetailsModel!!.product.galnevikPlusLevel == 1) R.drawable.overlay_galnevik_plus else R.drawable.overlay_plus_48,
                    shippingPlusDetail,
                    staticFieldsMap["DifferentialGalnevikPlusKey"]
                )
            )
        } else if (productDetailsModel!!.hasFreeShipping()) {
            val shippingFreeDetail = getString(R.string.label_differential_freeShippingDetail)
            differentialsList!!.add(
                DifferentialItem(
                    R.drawable.overlay_envio_gratis,
                    shippingFreeDetail,
                    staticFieldsMap["DifferentialFreeShippingKey"]
                )
            )
        }
        // An imported product gets the international item and skips the fulfillment check.
        // Otherwise the two fulfillment labels are compared ignoring case.
        if (productDetailsModel!!.product.isImported) {
            val internationalDetail = getString(R.string.label_differential_internationalDetail)
            differentialsList!!.add(
                DifferentialItem(
                    R.drawable.overlay_envio_internacional,
                    internationalDetail,
                    staticFieldsMap["DifferentialInternationalKey"]
                )
            )
        } else if (productDetailsModel!!.product.fulfillmentLabel
                .equals("Enviado por Galnevik y Vendido por:", ignoreCase = true) ||
            productDetailsModel!!.product.fulfillmentLabel
                .equals("Enviado y Vendido por Galnevik", ignoreCase = true)
        ) {
            val galnevikDetail = getString(R.string.label_differential_fullFillment_by_galnevikDetail)
            differentialsList!!.add(
                DifferentialItem(
                    R.drawable.overlay_enviado_galnevik,
                    galnevikDetail,
                    staticFieldsMap["DifferentialFullFillmentByGalnevikKey"]
                )
            )
        }
        // Two warranty sources are combined. A non-empty product_warranty becomes the description;
        // the months attribute, when present, picks the detail line.
        var warranty: String? = AttributeUtils.getAttribute(
            "product_warranty",
            productDetailsModel!!.product.attributes
        )
        val warrantyMonths = AttributeUtils.getAttribute(
            "supplier_warranty_months",
            productDetailsModel!!.product.attributes
        )

        if (warranty!!.isNotEmpty() || warrantyMonths.isNotEmpty()) {
            var warrantyDetail: String = getString(
                R.string.label_differential_warrantyDetail
            )
            // With no warranty text, the months attribute fills the detail and the CMS warranty
            // text becomes the description. For example, months "12" gives the month-format detail
            // with 12; months "1" gives the one-month detail.
            if (warranty.isEmpty()) {
                warrantyDetail = if (warrantyMonths.equals("1", ignoreCase = true)) {
                    getString(R.string.label_differential_warrantyOneMonthDetail)
                } else {
                    String.format(
                        getString(R.string.label_differential_warrantyFormatDetail),
                        warrantyMonths
                    )
                }
                warranty = staticFieldsMap["DifferentialWarrantyKey"]
            } else if (warrantyMonths.isNotEmpty()) {
                warrantyDetail = if (warrantyMonths.equals("1", ignoreCase = true)) {
                    getString(R.string.label_differential_warrantyOneMonthDetail)
                } else {
                    String.format(
                        getString(R.string.label_differential_warrantyFormatDetail),
                        warrantyMonths
                    )
                }
            }
            // Besides adding the item, this makes the fourth differential card visible.
            warrantyDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(
                DifferentialItem(
                    R.drawable.overlay_garantia,
                    warrantyDetail,
                    warranty
                )
            )
        }
        // differentialsList is non-null at this point, so showDifferentialsDialog takes its
        // display branch and does not call back into this method.
        showDifferentialsDialog(initialPosition)
    }

    /**
     * Callback for the payment-plan estimate requested in updatePaymentPlanAndPoints. A plan with
     * an estimate fills the installments line and the amount line, which shows the installment
     * amount and the annual effective rate. Anything else collapses the block.
     */
    final override fun onPaymentPlanEstimate(message: String, isPaymentPlan: Boolean) {
        if (!isReadyForNavigation) return
        if (isPaymentPlan && paymentPlanPresenter!!.paymentPlanEstimateResponseModel != null) {
            val paymentPlanEstimateResponseModel =
                paymentPlanPresenter!!.paymentPlanEstimateResponseModel
            paymentPlanDetailText!!.text =
                String.format(
                    getString(R.string.label_paymentPlanInfo),
                    paymentPlanEstimateResponseModel.installments.toString()
                )
            paymentPlanAmountText!!.text =
                String.format(
                    getString(R.string.label_paymentPlanInfoAmount),
                    AppUtils.formatCurrency(
                        paymentPlanEstimateResponseModel.installmentAmount, false),
                    AppUtils.formatPercentage(
                        paymentPlanEstimateResponseModel.annualEffectiveRate,
                        true
                    )
                )
            paymentPlanAmountText!!.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green_700)
            )
            // Expanded only from GONE, so a second estimate for a new quantity updates the text
            // without replaying the expand animation.
            if (paymentPlanContainer!!.visibility == View.GONE) {
                AppUtils.expandView(paymentPlanContainer)
            }
        } else {
            if (paymentPlanContainer!!.visibility == View.VISIBLE) AppUtils.collapseView(
                paymentPlanContainer
            )
            // The warning snackbar appears only when the presenter passed a non-empty message. A
            // silent "no plan" just collapses the block.
            if (message.isNotEmpty()) {
                showSnackbar(
                    getString(R.string.label_paymentPlanError),
                    SnackbarType.SNACKBAR_WARNING, false
                )
            }
        }
    }

    /**
     * Shows the seller-coupon strip for the SKUs sent by getMyCoupons. The list is filtered
     * through ActiveCouponPredicate before display, and the total label counts the filtered items
     * rather than the raw list.
     */
    fun onCouponBySellerSkus(couponInfo: List<*>?, isCoupon: Boolean) {
        if (!isReadyForNavigation) return
        hideLoadingShimmer()
        if (isCoupon) {
            if (couponInfoAdapter == null) {
                couponInfoAdapter = CouponAdapter(ArrayList(), this, null)
            }
            if (couponInfo!!.size > 0) {
                couponsSellerView!!.visibility = View.VISIBLE
                val adapter = couponInfoAdapter!!
                // The unchecked cast assumes every element is a CouponResponseModel. Any other
                // element type fails only when the filter reads it.
                val activeCoupons = (couponInfo as List<CouponResponseModel>).stream()
                    .filter(ActiveCouponPredicate(this))
                    .collect(Collectors.toList())
                adapter.items.clear()
                adapter.items.addAll(activeCoupons)
                adapter.notifyDataSetChanged()
                couponsRecycler!!.adapter = adapter
                couponsRecycler!!.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                totalCouponsText!!.text =
                    getString(R.string.label_couponsTotal, adapter.itemCount)
            } else {
                couponsSellerView!!.visibility = View.GONE
            }
        } else {
            couponsSellerView!!.visibility = View.GONE
        }
    }

    /**
     * Parses the counter text. An empty text counts as 1. Text that is not a number, or a counter
     * that is not yet bound (the !! throws), is caught and also gives 1. For example "3" gives 3,
     * "" gives 1 and "x" gives 1.
     */
    val quantity: Int
        get() = try {
            val quantity =
                if (itemQuantityText!!.text.toString().isEmpty()) "1" else itemQuantityText!!.text
                    .toString()
            quantity.toInt()
        } catch (e: Exception) {
            e.localizedMessage
            1
        }

    /**
     * Handles the CMS banner result. When it should be shown with a URL, the image inside the CMS
     * container is center-cropped and loaded, and the container's visibility is left as it is.
     * Otherwise the container is hidden.
     */
    fun onBanner(imageUrl: String?, show: Boolean) {
        if (!isReadyForNavigation) return
        hideLoadingShimmer()
        if (show && !imageUrl.isNullOrEmpty()) {
            simpleImageCmsContainer!!.findViewById<ImageView>(R.id.ivMainImage).scaleType =
                ImageView.ScaleType.CENTER_CROP
            AppUtils.loadImage(
                imageUrl,
                simpleImageCmsContainer!!.findViewById<ImageView>(R.id.ivMainImage)
            )
        } else {
            simpleImageCmsContainer!!.visibility = View.GONE
        }
    }

    /**
     * Used when the product cannot be loaded or the slug is missing. When this screen is the only
     * back-stack entry or fewer, the activity finishes; otherwise goBack pops this screen. Any
     * exception while leaving is swallowed.
     */
    fun showErrorAndExit(message: String?) {
        // The status is posted sticky so the screen shown after this one can still receive it; this
        // one, closing, stops listening first so its own message handlers do not take it.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().postSticky(TextSourceEvent(SnackbarType.SNACKBAR_WARNING, message))
        try {
            if (activity != null) {
                if (requireActivity().supportFragmentManager.backStackEntryCount <= 1) {
                    requireActivity().finish()
                } else {
                    goBack()
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * The presenter builds the gallery bundle for the tapped position. A null bundle means nothing
     * opens.
     */
    fun openImageGallery(position: Int) {
        val productGalleryBundle = productDetailsModel!!.getProductGalleryBundle(position)
        if (productGalleryBundle != null) {
            (activity as BaseActivity).navigateTo(
                productGalleryBundle,
                ScreenName.IMAGES_GALLERY
            )
        }
    }

    /**
     * Fills the page from the presenter's current product and selected simple. The order is:
     * shipping block, bindProductInfo (prices, differentials, attributes), seller cards,
     * marketplace voucher and other sellers, gallery, variants, quantity, then the carousels,
     * coupons and campaign requests. It runs on the first load and again on every rebind, so each
     * section resets its views before deciding what to show.
     */
    fun bindProductDetails() {
        if (!isReadyForNavigation) return
        if (isReadyForNavigation) {
            val presenter = productDetailsModel
            // Shipping block; the Galnevik Plus branch leaves it early
            run shipping@{
                if (presenter != null) {
                    // Virtual products hide the shipping block entirely.
                    if (presenter.product.virtual) {
                        shippingContainer!!.visibility = View.GONE
                    } else if (productDetailsModel!!.product.fastLaneAvailable) {
                        val ctx = context
                        val layout = shippingContainer
                        val fastLaneOrderModel = productDetailsModel!!.fastLaneOrderModel
                        val galnevikPlus = isGalnevikPlusUser
                        if (ctx != null && layout != null && fastLaneOrderModel.orderInformation != null) {
                            val shippingQuote = fastLaneOrderModel.orderInformation.shippingQuote
                            val shippingAddress = fastLaneOrderModel.orderInformation.shippingAddress
                            // The address gets a fixed prefix and is formatted by
                            // AddressHelper.formatAddress(address, true, false); with no address
                            // the text is empty.
                            val address = if (shippingAddress != null) {
                                "en " + AddressHelper.formatAddress(shippingAddress, true, false)
                            } else {
                                ""
                            }
                            val shippingCost: String
                            val estimatedDeliveryDate: String
                            if (shippingQuote != null) {
                                // A free quote shows the free label; otherwise the fee is
                                // formatted as currency into the cost format. A missing quote
                                // leaves both cost and date empty.
                                val fee = AppUtils.formatCurrency(
                                    fastLaneOrderModel.orderInformation.shippingQuote.fee, true) ?: ""
                                shippingCost = if (shippingQuote.freeShipping) {
                                    ctx.getString(R.string.label_shippingCostFree)
                                } else {
                                    String.format(ctx.getString(R.string.label_shippingCostFormat), fee)
                                }
                                estimatedDeliveryDate = shippingQuote.estimatedDeliveryDate ?: ""
                            } else {
                                shippingCost = ""
                                estimatedDeliveryDate = ""
                            }
                            if (galnevikPlus) {
                                AppUtils2.bindPlusDeliveryInfo(
                                    String.format(
                                        ctx.resources.getString(R.string.label_galnevikPlusShippingDate),
                                        if (shippingQuote != null) shippingQuote.estimatedDeliveryDate else ""
                                    ),
                                    layout,
                                    String.format(
                                        ctx.resources.getString(R.string.label_galnevikPlusShippingAddress, address)
                                    )
                                )
                            } else {
                                // The title format depends on the date text: if it contains "al"
                                // or "y" anywhere, even inside a word, the range format is used;
                                // otherwise the single-date format is used.
                                val title = String.format(
                                    ctx.getString(
                                        if (!estimatedDeliveryDate.contains("al") && !estimatedDeliveryDate.contains("y"))
                                            R.string.label_receive_it_dateFormat
                                        else R.string.label_receive_it_rangeFormat
                                    ),
                                    estimatedDeliveryDate
                                )
                                layout.findViewById<TextView>(R.id.tvTitle).text = title
                                layout.findViewById<TextView>(R.id.tvShippingDescription).text = address
                                // The price line is hidden first and shown only when there is a
                                // cost text, so a free or unknown cost leaves no empty row.
                                layout.findViewById<View>(R.id.tvShippingPriceOrHour).visibility = View.GONE
                                if (shippingCost.isNotEmpty()) {
                                    layout.findViewById<TextView>(R.id.tvShippingPriceOrHour).text = shippingCost
                                    layout.findViewById<View>(R.id.tvShippingPriceOrHour).visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        val shippingFeeModel = productDetailsModel!!.shippingFeeModel
                        // When the store settings or the store model are missing, the estimate is
                        // shown by default. Plus users see the block even when the store turns
                        // estimates off.
                        val showEstimate =
                            if (StoreSessionCache.getInstance().storeSettings != null &&
                                StoreSessionCache.getInstance().storeSettings.storeModel != null
                            ) StoreSessionCache.getInstance().storeSettings.storeModel.showItemShippingEstimate
                            else true
                        if (shippingFeeModel != null && (showEstimate || isGalnevikPlusUser)) {
                            val ctx = context
                            val layout = shippingContainer
                            val galnevikPlus = isGalnevikPlusUser
                            if (ctx != null && layout != null) {
                                val shippingIcon = layout.findViewById<ImageView>(R.id.ivShipping)
                                val pickupStoreIcon = layout.findViewById<ImageView>(R.id.ivPickupStore)
                                val titleText = layout.findViewById<TextView>(R.id.tvTitle)
                                val shippingDescriptionText =
                                    layout.findViewById<TextView>(R.id.tvShippingDescription)
                                val priceOrHourText =
                                    layout.findViewById<TextView>(R.id.tvShippingPriceOrHour)
                                val storePickupText =
                                    layout.findViewById<TextView>(R.id.tvAvailableForStorePickup)
                                val shippingLoading = layout.findViewById<View>(R.id.itemShipping)
                                    .findViewById<LottieAnimationView>(R.id.lottieShippingLoading)
                                val error = shippingFeeModel.error
                                // An error from the fee calculation replaces the block with a red
                                // title and the error text, and hides the price and pickup rows.
                                if (error != null) {
                                    shippingIcon.setImageResource(R.drawable.nd_ic_32_error)
                                    titleText.text = error.title
                                    titleText.setTextColor(ContextCompat.getColor(ctx, R.color.red))
                                    shippingDescriptionText.text = error.message
                                    priceOrHourText.visibility = View.GONE
                                    storePickupText.visibility = View.GONE
                                    pickupStoreIcon.visibility = View.GONE
                                } else {
                                    if (galnevikPlus) {
                                        AppUtils2.bindPlusDeliveryInfo(
                                            shippingFeeModel.message + " " + shippingFeeModel.estimatedDeliveryDate,
                                            layout,
                                            shippingFeeModel.addressMessage
                                        )
                                        // Leaves only the shipping run block; binding continues
                                        // with bindProductInfo. The loader-stop step below is
                                        // skipped on this path.
                                        return@shipping
                                    }
                                    shippingIcon.setImageResource(R.drawable.nd_ic_free_shipping_outline_30)
                                    // The message, when present, is joined to the date with a
                                    // space. A delivery range below 1 day uses the cutoff time
                                    // instead of the estimated date: message "M", range 0 and
                                    // cutoff "C" give "M C".
                                    val prefix = if (shippingFeeModel.message.isEmpty()) "" else shippingFeeModel.message + " "
                                    val deliveryDate = if (shippingFeeModel.deliveryDaysRange < 1) {
                                        prefix + shippingFeeModel.cutoffTime
                                    } else {
                                        prefix + shippingFeeModel.estimatedDeliveryDate
                                    }
                                    titleText.text = shippingFeeModel.title
                                    titleText.setTextColor(ContextCompat.getColor(ctx, R.color.prim_green))
                                    shippingDescriptionText.text = deliveryDate
                                    shippingDescriptionText.visibility =
                                        if (deliveryDate.isEmpty()) View.GONE else View.VISIBLE
                                    // The bottom line is the address message plus a space,
                                    // followed by the secondary message; the row is hidden when
                                    // the result is empty.
                                    val bottomText = (if (shippingFeeModel.addressMessage.isEmpty()) ""
                                    else shippingFeeModel.addressMessage + " ") + shippingFeeModel.secondaryMessage
                                    priceOrHourText.text = bottomText
                                    priceOrHourText.visibility =
                                        if (bottomText.isEmpty()) View.GONE else View.VISIBLE
                                    storePickupText.text = shippingFeeModel.pickupPriceMessage
                                    storePickupText.visibility =
                                        if (shippingFeeModel.pickupPriceMessage.isEmpty()) View.GONE else View.VISIBLE
                                    pickupStoreIcon.visibility =
                                        if (shippingFeeModel.pickupPriceMessage.isEmpty()) View.GONE else View.VISIBLE
                                }
                                // The loader is stopped and the row revealed only while the
                                // animation is running, which onObjectReceived starts for a
                                // recalculation.
                                if (shippingLoading != null && shippingLoading.isAnimating) {
                                    layout.findViewById<View>(R.id.itemShipping)
                                        .findViewById<View>(R.id.llListNavItemContainer).visibility = View.VISIBLE
                                    shippingLoading.cancelAnimation()
                                    shippingLoading.visibility = View.GONE
                                }
                            }
                        } else {
                            // Hidden when no fee model is available yet, or when estimates are off
                            // and the user is not a plus user.
                            shippingContainer!!.visibility = View.GONE
                        }
                    }
                }
            }
            bindProductInfo()
            // All three seller cards and their listeners are reset before one is chosen, so a
            // rebind with a different fulfillment label leaves no stale card clickable.
            sellerReviewsView!!.visibility = View.GONE
            sentByGalnevikReviewsView!!.visibility = View.GONE
            soldByGalnevikReviewsView!!.visibility = View.GONE
            sellerReviewsView!!.setOnClickListener(null)
            sentByGalnevikReviewsView!!.setOnClickListener(null)
            val fulfillmentLabel = productDetailsModel!!.product.fulfillmentLabel
            var sellerView: View? = null
            // The three labels are matched exactly, case included. Any other label leaves
            // sellerView null and all three cards hidden.
            when (fulfillmentLabel) {
                "Enviado y Vendido por:" -> {
                    sellerReviewsView!!.visibility = View.VISIBLE
                    sellerView = sellerReviewsView
                    // The tag records which label was chosen; the check below reads it to tell the
                    // store-only card from the other two.
                    sellerView!!.tag = "Enviado y Vendido por:"
                }
                "Enviado y Vendido por Galnevik" -> {
                    soldByGalnevikReviewsView!!.visibility = View.VISIBLE
                    sellerView = soldByGalnevikReviewsView
                    sellerView!!.tag = "Enviado y Vendido por Galnevik"
                }
                "Enviado por Galnevik y Vendido por:" -> {
                    sentByGalnevikReviewsView!!.visibility = View.VISIBLE
                    sellerView = sentByGalnevikReviewsView
                    sellerView!!.tag = "Enviado por Galnevik y Vendido por:"
                }
            }
            if (sellerView != null) {
                val seeMoreButton = sellerView.findViewById<Button>(R.id.btnSeeMoreSellerProducts)
                // The see-more button needs the show_seller_pdp remote-config flag, a button in
                // the card and a non-empty seller slug. Otherwise the button is hidden.
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_seller_pdp") && seeMoreButton != null &&
                    productDetailsModel!!.sellerSlug.isNotEmpty()
                ) {
                    seeMoreButton.setOnClickListener(ProductDetailClickListener(this, 0))
                } else if (seeMoreButton != null) {
                    seeMoreButton.visibility = View.GONE
                }
                // The Galnevik-only view keeps its own layout. The other two get the seller title,
                // rating and name.
                if (sellerView.tag != "Enviado y Vendido por Galnevik") {
                    val titleView = sellerView.findViewById<TextView>(R.id.tvListRatingProductItemTitle)
                    if (titleView != null) {
                        titleView.text = "Enviado y Vendido por:"
                    }
                    // Stars and a review count appear only when the seller has a rating above 0.0.
                    // Otherwise the stars are blanked and the no-reviews text is shown.
                    if (productDetailsModel!!.product.seller != null &&
                        productDetailsModel!!.product.seller.rating != null &&
                        productDetailsModel!!.product.seller.rating > 0.0
                    ) {
                        // The rating row becomes tappable only when the seller name differs from
                        // the generic marketplace label. The listener goes on whichever of the two
                        // seller cards was chosen.
                        if (productDetailsModel!!.sellerName != getString(R.string.label_marketplaceSeller)) {
                            if (sellerView == sellerReviewsView) {
                                sellerReviewsView!!.findViewById<View>(R.id.llListRatingProductItem)
                                    .setOnClickListener(this)
                            } else {
                                sentByGalnevikReviewsView!!.findViewById<View>(R.id.llListRatingProductItem)
                                    .setOnClickListener(this)
                            }
                        }
                        sellerView.findViewById<TextView>(R.id.tvListRatingProductItemStars).text =
                            productDetailsModel!!.product.seller.rating.toString()
                        // Exactly one review uses the singular string; any other count, 0
                        // included, goes through the plural format.
                        val reviewsText = if (productDetailsModel!!.product.seller.reviewsQuantity == 1)
                            requireContext().getString(R.string.label_reviewsOne)
                        else String.format(
                            getString(R.string.label_reviewsFormat),
                            productDetailsModel!!.product.seller.reviewsQuantity
                        )
                        sellerView.findViewById<TextView>(R.id.tvListRatingProductItemReviewsCount).text =
                            reviewsText
                    } else {
                        sellerView.findViewById<TextView>(R.id.tvListRatingProductItemStars).text = ""
                        sellerView.findViewById<TextView>(R.id.tvListRatingProductItemReviewsCount).text =
                            getString(R.string.label_noReviewsForSeller)
                    }
                    val sellerName = productDetailsModel!!.sellerName
                    // An empty seller name falls back to the upper-case marketplace label.
                    if (!sellerName.equals("", ignoreCase = true)) {
                        sellerView.findViewById<TextView>(R.id.tvListRatingProductItemSeller).text = sellerName
                    } else {
                        sellerView.findViewById<TextView>(R.id.tvListRatingProductItemSeller).text =
                            getString(R.string.label_marketplaceSeller_upper)
                    }
                }
            }
            if (isReadyForNavigation) {
                otherSellersView!!.visibility = View.GONE
                // Marketplace handling runs when the product has no seller object or has one with
                // a seller id. The voucher is hidden first and comes back only when a voucher
                // exists.
                if (productDetailsModel!!.product.seller == null || productDetailsModel!!.product.seller.sellerId != null) {
                    campaignVoucherContainer!!.visibility = View.GONE
                    if (productDetailsModel!!.hasMarketplaceChildren()) {
                        // With exactly one marketplace child only the voucher can show. With
                        // several, the other-sellers card also shows the total and the new and
                        // refurbished counts.
                        if (productDetailsModel!!.product.marketplaceChildModels.size == 1) {
                            if (productDetailsModel!!.product.campaignVoucher != null) {
                                val campaignVoucher = productDetailsModel!!.product.campaignVoucher
                                if (campaignVoucher != null) {
                                    campaignVoucherContainer!!.findViewById<TextView>(R.id.tvDiscountPercentage).text =
                                        String.format(
                                            getString(R.string.label_campaingVoucherDiscountFormat),
                                            campaignVoucher.discountPercentage
                                        )
                                    campaignVoucherContainer!!.findViewById<TextView>(R.id.tvDiscountCode).text =
                                        campaignVoucher.code
                                }
                                campaignVoucherContainer!!.visibility = View.VISIBLE
                            }
                            otherSellersView!!.visibility = View.GONE
                        } else {
                            if (productDetailsModel!!.product.campaignVoucher != null) {
                                val campaignVoucher = productDetailsModel!!.product.campaignVoucher
                                if (campaignVoucher != null) {
                                    campaignVoucherContainer!!.findViewById<TextView>(R.id.tvDiscountPercentage).text =
                                        String.format(
                                            getString(R.string.label_campaingVoucherDiscountFormat),
                                            campaignVoucher.discountPercentage
                                        )
                                    campaignVoucherContainer!!.findViewById<TextView>(R.id.tvDiscountCode).text =
                                        campaignVoucher.code
                                }
                                campaignVoucherContainer!!.visibility = View.VISIBLE
                            }
                            // Each child counts as refurbished or new. For example, 3 children
                            // with one refurbished give a total of 3, new 2 and refurbished 1.
                            var newCount = 0
                            var refurbishedCount = 0
                            for (child in productDetailsModel!!.product.marketplaceChildModels) {
                                if (child.isRefurbished) {
                                    refurbishedCount++
                                    continue
                                }
                                newCount++
                            }
                            otherSellersView!!.findViewById<TextView>(R.id.tvListNavItemTitle).text =
                                getString(R.string.label_otherSellers)
                            otherSellersView!!.findViewById<TextView>(R.id.tvListNavItemCounter).text =
                                String.format(
                                    getString(R.string.label_bracketsFormat),
                                    productDetailsModel!!.product.marketplaceChildModels.size
                                )
                            otherSellersView!!.findViewById<TextView>(R.id.ivNewOtherProductsQuantity).text =
                                String.format(getString(R.string.label_newsFormat), newCount)
                            otherSellersView!!.findViewById<TextView>(R.id.ivRefurbishedOtherProductsQuantity).text =
                                String.format(getString(R.string.label_refurbishedFormat), refurbishedCount)
                            otherSellersView!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        val presenter = productDetailsModel
        if (presenter != null) {
            // The gallery adapter is replaced on every bind. The tabs are shown unless there is
            // exactly one image, so an empty image list also shows them.
            val imagesAdapter = presenter.loadProductImages(this)
            if (imagesAdapter != null) {
                val pager = galleryPager
                if (pager != null && galleryTabs != null) {
                    pager.adapter = imagesAdapter
                    if (firstGallerySetup) {
                        galleryTabs!!.setupWithViewPager(galleryPager, false)
                        firstGallerySetup = false
                    } else {
                        galleryTabs!!.setupWithViewPager(galleryPager, false)
                    }
                    galleryTabs!!.visibility =
                        if (productDetailsModel!!.imageList.size != 1) View.VISIBLE else View.GONE
                }
            }
        }
        // Variants are filled before the dropdown is checked, so variantsListModel and the
        // bottom-sheet adapter reflect this product.
        productDetailsModel!!.populateVariants(this)
        mainDropdownContainer!!.visibility = View.GONE
        if (productDetailsModel!!.variantsListModel != null && productDetailsModel!!.variantsListModel.size > 0) {
            val variationType = productDetailsModel!!.product.variationType
            if (variationType != null) {
                if (variationType.equals("size", ignoreCase = true)) {
                    variationDetailText!!.text = getString(R.string.label_chooseYourSize)
                } else {
                    variationDetailText!!.text = getString(R.string.label_chooseAnOption)
                }
                val variantsPresenter = productDetailsModel
                if (variantsPresenter != null && variantsPresenter.ndVariantsBottomSheetAdapter != null) {
                    // -1 means no variant has been picked, which keeps the generic "choose" label.
                    val selectedPosition = productDetailsModel!!.ndVariantsBottomSheetAdapter.selectedPosition
                    if (selectedPosition != -1) {
                        // The selected position indexes the listed variants, so the presenter's
                        // first simple follows the user's pick.
                        productDetailsModel!!.firstSimple =
                            productDetailsModel!!.variantsListModel[selectedPosition] as ProductSimpleModel
                        val label = productDetailsModel!!.ndVariantsBottomSheetAdapter
                            .getVariantName(selectedPosition) ?: ""
                        // The formatted price is used only in the check below, so a variant with
                        // an empty name but a price still replaces the label with that empty name.
                        val priceLabel = AppUtils.formatCurrency(
                            if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.price
                            else productDetailsModel!!.product.price, true) ?: ""
                        if (label.isNotEmpty() || priceLabel.isNotEmpty()) {
                            variationDetailText!!.text = label
                        }
                    }
                }
            }
            mainDropdownContainer!!.visibility = View.VISIBLE
            // With a single variant, its name always replaces the label, whatever was selected.
            if (productDetailsModel!!.variantsListModel.size == 1) {
                variationDetailText!!.text =
                    productDetailsModel!!.ndVariantsBottomSheetAdapter.getVariantName(0) ?: ""
            }
        }
        // The quantity chooser appears only when products are available. Rewriting the counter
        // with the quantity getter turns an empty counter into "1" on the first bind.
        quantityContainer!!.visibility = View.GONE
        if (productDetailsModel!!.availableProducts > 0) {
            itemQuantityText!!.text = quantity.toString()
            quantityContainer!!.visibility = View.VISIBLE
            if (StoreSessionCache.getInstance().isAvailableStockShown) {
                stockQuantityText!!.text = String.format(
                    getString(R.string.label_productStockQuantity),
                    productDetailsModel!!.product.stock
                )
                stockQuantityText!!.visibility = View.VISIBLE
            }
        }
        // Recommendations are requested only while no adapter exists; the result arrives in
        // onItemsLoaded, which builds it. Later binds just reattach the existing adapter.
        if (personalizedRecommendationAdapter == null) {
            productDetailsModel!!.getPersonalizedRecommendations(productDetailsModel!!.product.simpleSkuWithStock)
        } else {
            bindPersonalizedRecommendations()
        }
        // The same request-or-rebind rule applies to similar products, whose result arrives in
        // onSimilarProducts.
        if (productDetailsModel!!.similarSponsoredProductsAdapter == null) {
            productDetailsModel!!.getSimilarSponsoredProducts(productDetailsModel!!.product.sku)
        } else {
            bindSimilarSponsoredProducts()
        }
        // Seller products are loaded only for the seller-fulfilled label and when the
        // show_seller_pdp flag is on. The result arrives in onSellerProducts.
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_seller_pdp") &&
            productDetailsModel!!.product.fulfillmentLabel == "Enviado y Vendido por:"
        ) {
            if (productDetailsModel!!.sellerProductAdapter == null) {
                productDetailsModel!!.getSellersProducts()
            } else {
                bindSellerProducts()
            }
        }
        // The rating under the product name is shown only when the review_below_productpdp flag is
        // on and the product has at least one review.
        if (FirebaseRemoteConfig.getInstance().getBoolean("review_below_productpdp")) {
            val rating = productDetailsModel!!.product.rating
            if (rating.reviewsQuantity > 0) {
                reviewBelowProductNameContainer!!.visibility = View.VISIBLE
                productRatingBar!!.rating = rating.averagePoint
                ratingText!!.text = rating.averagePoint.toString()
                totalReviewsText!!.text = resources.getQuantityString(
                    R.plurals.label_reviewQuantity,
                    rating.reviewsQuantity, rating.reviewsQuantity
                )
            }
        }
        // A campaign evaluation starts only when the product has campaigns and a selector is
        // configured. The section is looked up by country code. Any exception, such as a missing
        // section for the country, is swallowed and no banner is evaluated.
        try {
            val selector = CommonUtils.getWeldeVexSelector()
            if (AppUtils.nonNullList(productDetailsModel!!.product.campaigns).size > 0 && selector.isNotEmpty()) {
                DYApi.getInstance().setEvaluator(
                    DynamicYieldSections.sections[AppUtils.getCountryCode()] as String,
                    JSONArray(productDetailsModel!!.product.campaigns),
                    false, BannerEvaluatorListener(this, selector)
                )
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        // The coupon strip is hidden until onCouponBySellerSkus answers. The request goes out only
        // for a logged-in user, a SKU with stock and coupons enabled.
        couponsSellerView!!.visibility = View.GONE
        val skus = ArrayList<String>()
        val couponsPresenter = productDetailsModel
        if (couponsPresenter != null && couponsPresenter.product != null &&
            productDetailsModel!!.product.simpleSkuWithStock != null
        ) {
            skus.add(productDetailsModel!!.product.simpleSkuWithStock)
        }
        if (skus.size > 0 && AppUtils.isUserLoggedIn(context) && featureFlags!!.couponsEnabled) {
            productDetailsModel!!.getMyCoupons(skus)
        }
        // The recommended view needs both the store setting and the product flag; missing store
        // settings count as off.
        val session = StoreSessionCache.getInstance()
        if ((if (session.storeSettings != null && session.storeSettings.storeModel != null)
                session.storeSettings.storeModel.isDisplayIsRecommendedGalnevikPdp else false) &&
            productDetailsModel!!.product.recommendedGalnevik
        ) {
            recommendedComposeView!!.visibility = View.VISIBLE
        } else {
            recommendedComposeView!!.visibility = View.GONE
        }
    }

    /**
     * True only when the selected simple has a plus level above 0 and the stored user is a plus
     * member. The user is read from a freshly opened settings store on each call. Any error while
     * reading counts as not plus. No simple also gives false.
     */
    val isGalnevikPlusUser: Boolean
        get() {
            val presenter = productDetailsModel
            if (presenter != null && presenter.firstSimple != null) {
                val galnevikPlusLevel = productDetailsModel!!.firstSimple.galnevikPlusLevel
                var result = false
                if (galnevikPlusLevel > 0) {
                    var isGalnevikPlus = false
                    try {
                        val settingsStore = AppSettingsStore("AppSettingsRealm")
                        val userModel = settingsStore.appSettings.userModel
                        isGalnevikPlus = userModel != null && userModel.isGalnevikPlus
                        settingsStore.close()
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                    if (isGalnevikPlus) {
                        result = true
                    }
                }
                return result
            }
            return false
        }

    /**
     * Binds the favorite icons, title, differentials, reviews summary, prices, description and the
     * optional cards. For a marketplace product with a selected simple, the differential inputs
     * come from that simple instead of the product. Prices are copied into the fields here before
     * updatePaymentPlanAndPoints and updatePriceDisplay use them.
     */
    fun bindProductInfo() {
        if (AppUtils2.isInWishList(
                context, productDetailsModel!!.product.isInWishLists,
                productDetailsModel!!.product.wishListIds
            )
        ) {
            favoriteImage!!.setImageResource(R.drawable.ic_fav_on)
            stickyFavoriteImage!!.setImageResource(R.drawable.ic_fav_on)
        } else {
            favoriteImage!!.setImageResource(R.drawable.ic_fav_off)
            stickyFavoriteImage!!.setImageResource(R.drawable.ic_fav_off)
        }
        // The brand prefix always ends in " / "; a product without a brand gets the not-applicable
        // label instead of the brand name.
        val brand = if (productDetailsModel!!.product.brand != null)
            productDetailsModel!!.product.brand.name + " / "
        else getString(R.string.label_notApplicable) + " / "
        var name: String = productDetailsModel!!.product.name ?: ""
        headerTitle!!.text = name
        // The condition comes from the selected simple when there is one; otherwise from the
        // product's condition_type attribute.
        var conditionType: String? = if (productDetailsModel!!.firstSimple != null) {
            productDetailsModel!!.firstSimple.conditionType
        } else {
            AttributeUtils.getAttribute("condition_type", productDetailsModel!!.product.attributes)
        }
        var conditionNote: String? =
            AttributeUtils.getAttribute("condition_type_note", productDetailsModel!!.product.attributes) ?: ""
        var warranty: String? =
            AttributeUtils.getAttribute("product_warranty", productDetailsModel!!.product.attributes) ?: ""
        var warrantyMonths: String =
            AttributeUtils.getAttribute("supplier_warranty_months", productDetailsModel!!.product.attributes) ?: ""
        var fulfillmentLabel: String? = productDetailsModel!!.product.fulfillmentLabel
        var galnevikPlusLevel: Int = productDetailsModel!!.product.galnevikPlusLevel
        var hasFreeShipping = productDetailsModel!!.hasFreeShipping()
        var imported: Boolean = productDetailsModel!!.product.isImported
        val hasMarketplaceChildren = productDetailsModel!!.hasMarketplaceChildren()
        // For marketplace products the chosen seller's simple decides the condition, note,
        // fulfillment, plus level, free shipping and import flags.
        if (hasMarketplaceChildren && productDetailsModel!!.firstSimple != null) {
            conditionType = productDetailsModel!!.firstSimple.conditionType
            conditionNote = productDetailsModel!!.firstSimple.conditionTypeNote
            val staticTexts = ProductBadgeController.loadCmsTexts()
            // An empty product warranty takes the simple's warranty. A non-empty one is replaced
            // by the CMS warranty text whenever CMS texts are loaded.
            if (warranty!!.isEmpty()) {
                warranty = productDetailsModel!!.firstSimple.warranty
            } else if (!staticTexts.isEmpty()) {
                warranty = (staticTexts["DifferentialWarrantyKey"] as String?) ?: ""
            }
            // A simple with its own warranty clears the months, so the warranty title is used
            // rather than a month count.
            if (productDetailsModel!!.firstSimple.warranty.isNotEmpty()) {
                warrantyMonths = ""
            }
            fulfillmentLabel = productDetailsModel!!.firstSimple.fulfillmentLabel
            galnevikPlusLevel = productDetailsModel!!.firstSimple.galnevikPlusLevel
            hasFreeShipping = productDetailsModel!!.firstSimple.hasFreeShipping()
            imported = productDetailsModel!!.firstSimple.imported
        }
        // Refurbished items get the reconditioned label in front of the name, for example "LABEL -
        // Name".
        if (productDetailsModel!!.validRefurbished(conditionType)) {
            name = getString(R.string.label_reconditioned_upper) + " - " + name
        }
        val ctx = context
        val descriptionView = descriptionText
        if (ctx != null && descriptionView != null) {
            // The header title shows the plain name, while this line joins the brand and the name
            // in one spannable text.
            val builder = SpannableStringBuilder()
            val brandText = SpannableString(brand + " ")
            val nameText = SpannableString(name)
            val grayColor = ContextCompat.getColor(ctx, R.color.gray)
            // The brand is gray and normal weight; the name is dark and bold.
            brandText.setSpan(ForegroundColorSpan(grayColor), 0, brandText.length, 0)
            brandText.setSpan(StyleSpan(Typeface.NORMAL), 0, brandText.length, 0)
            builder.append(brandText)
            val darkColor = ContextCompat.getColor(ctx, R.color.gray_900)
            nameText.setSpan(ForegroundColorSpan(darkColor), 0, nameText.length, 0)
            nameText.setSpan(StyleSpan(Typeface.BOLD), 0, nameText.length, 0)
            if (name.contains(ctx.getString(R.string.label_reconditioned_upper))) {
                nameText.setSpan(RelativeSizeSpan(0.6f), 0, 17, 0)
            }
            builder.append(nameText)
            descriptionView.setText(builder, TextView.BufferType.SPANNABLE)
        }
        // The list and the four differential cards are reset on every bind, so choosing another
        // simple never keeps a card from the previous one.
        differentialsList = ArrayList()
        refurbishedDifferentialView!!.visibility = View.GONE
        plusDifferentialView!!.visibility = View.GONE
        internationalDifferentialView!!.visibility = View.GONE
        warrantyDifferentialView!!.visibility = View.GONE
        // Same lookup as in buildDifferentials: CMS description texts per differential key, with
        // missing keys left out.
        val staticFieldsMap = HashMap<String, String?>()
        for (entry in DifferentialKeys.keys.entries) {
            val key = entry.key.toString()
            val staticModel = MemoryCacheManager.getInstance().get(
                key,
                -1, CmsModelTypeToken().type
            ) as StaticPaymentMethod?
            if (staticModel != null) {
                staticFieldsMap[key] = staticModel.text
            }
        }
        internationalPayPalContainer!!.visibility = View.GONE
        // An imported product in country "co" with non-empty CMS text shows that HTML in the
        // embedded WebView, loaded with no base URL.
        if (imported && AppUtils.getCountryCode() == "co" && productDetailsModel!!.cmsModel != null &&
            productDetailsModel!!.cmsModel.text.isNotEmpty()
        ) {
            internationalPayPalContainer!!.visibility = View.VISIBLE
            forcePaymentEmbeddedWebview!!.loadDataWithBaseURL(
                null, productDetailsModel!!.cmsModel.text,
                "text/html; charset=utf-8", "UTF-8", null
            )
        }
        // The refurbished item fills the first card. The description is the condition note, or the
        // CMS text when the note is empty.
        if (productDetailsModel!!.validRefurbished(conditionType)) {
            val title = getString(R.string.label_differential_refurbished)
            val detail = getString(R.string.label_differential_refurbishedDetail)
            val staticText = staticFieldsMap["DifferentialRefurbishedKey"]
            refurbishedDifferentialView!!.findViewById<ImageView>(R.id.ivMainImage)
                .setImageResource(R.drawable.ic_refurbished_60)
            refurbishedDifferentialView!!.findViewById<TextView>(R.id.tvDifferential).text = title
            refurbishedDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(
                DifferentialItem(
                    R.drawable.modal_producto_reac,
                    detail,
                    if (conditionNote!!.isEmpty()) staticText else conditionNote
                )
            )
        }
        // The second card shows either the plus level (level 1 and higher levels have their own
        // icon, title and overlay) or, as a fallback, free shipping.
        if (galnevikPlusLevel > 0) {
            val icon = if (galnevikPlusLevel == 1) R.drawable.nd_ic_60_plus else R.drawable.nd_ic_60_plus_48
            val title = if (galnevikPlusLevel == 1) {
                getString(R.string.label_differential_plus)
            } else {
                getString(R.string.label_differential_plus_48)
            }
            val overlay = if (galnevikPlusLevel == 1) R.drawable.overlay_galnevik_plus else R.drawable.overlay_plus_48
            val detail = if (galnevikPlusLevel == 1) {
                getString(R.string.label_differential_plus_48Detail)
            } else {
                getString(R.string.label_differential_plus_48Detail)
            }
            val staticText = staticFieldsMap["DifferentialGalnevikPlusKey"]
            plusDifferentialView!!.findViewById<ImageView>(R.id.ivMainImage).setImageResource(icon)
            plusDifferentialView!!.findViewById<TextView>(R.id.tvDifferential).text = title
            plusDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(DifferentialItem(overlay, detail, staticText))
        } else if (hasFreeShipping) {
            val title = getString(R.string.label_differential_freeShipping)
            val detail = getString(R.string.label_differential_freeShippingDetail)
            val staticText = staticFieldsMap["DifferentialFreeShippingKey"]
            plusDifferentialView!!.findViewById<ImageView>(R.id.ivMainImage)
                .setImageResource(R.drawable.nd_ic_60_free_shipping)
            plusDifferentialView!!.findViewById<TextView>(R.id.tvDifferential).text = title
            plusDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(DifferentialItem(R.drawable.overlay_envio_gratis, detail, staticText))
        }
        // The third card shows either the international item or, for a non-imported product with
        // one of the two store fulfillment labels, the store-fulfillment item.
        if (imported) {
            val title = getString(R.string.label_differential_international)
            val detail = getString(R.string.label_differential_internationalDetail)
            val staticText = staticFieldsMap["DifferentialInternationalKey"]
            internationalDifferentialView!!.findViewById<ImageView>(R.id.ivMainImage)
                .setImageResource(R.drawable.ic_60_international)
            internationalDifferentialView!!.findViewById<TextView>(R.id.tvDifferential).text = title
            internationalDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(DifferentialItem(R.drawable.overlay_envio_internacional, detail, staticText))
        } else if (fulfillmentLabel.equals("Enviado por Galnevik y Vendido por:", ignoreCase = true) ||
            fulfillmentLabel.equals("Enviado y Vendido por Galnevik", ignoreCase = true)
        ) {
            val title = getString(R.string.label_differential_fullFillment_by_galnevik)
            val detail = getString(R.string.label_differential_fullFillment_by_galnevikDetail)
            val staticText = staticFieldsMap["DifferentialFullFillmentByGalnevikKey"]
            internationalDifferentialView!!.findViewById<ImageView>(R.id.ivMainImage)
                .setImageResource(R.drawable.nd_ic_60_fullfillment)
            internationalDifferentialView!!.findViewById<TextView>(R.id.tvDifferential).text = title
            internationalDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(DifferentialItem(R.drawable.overlay_enviado_galnevik, detail, staticText))
        }
        // The warranty title depends on both values. Empty warranty: the months decide the title
        // and detail, and the CMS text becomes the description. Warranty with no months: generic
        // title and default detail. Months "1": one-month texts. Other months, such as "6": the
        // month format with 6, with the warranty kept as the description.
        if ((warranty ?: "").isNotEmpty() || warrantyMonths.isNotEmpty()) {
            var detail = getString(R.string.label_differential_warrantyDetail)
            val title: String
            if (warranty!!.isEmpty()) {
                if (warrantyMonths.equals("1", ignoreCase = true)) {
                    title = getString(R.string.label_differential_warrantyOneMonth)
                    detail = getString(R.string.label_differential_warrantyOneMonthDetail)
                } else {
                    title = String.format(getString(R.string.label_differential_warrantyFormat), warrantyMonths)
                    detail = String.format(
                        getString(R.string.label_differential_warrantyFormatDetail),
                        warrantyMonths
                    )
                }
                warranty = staticFieldsMap["DifferentialWarrantyKey"]
            } else if (warrantyMonths.isEmpty()) {
                title = getString(R.string.label_differential_warranty)
            } else if (warrantyMonths.equals("1", ignoreCase = true)) {
                title = getString(R.string.label_differential_warrantyOneMonth)
                detail = getString(R.string.label_differential_warrantyOneMonthDetail)
            } else {
                title = String.format(getString(R.string.label_differential_warrantyFormat), warrantyMonths)
                detail = String.format(
                    getString(R.string.label_differential_warrantyFormatDetail),
                    warrantyMonths
                )
            }
            warrantyDifferentialView!!.findViewById<ImageView>(R.id.ivMainImage)
                .setImageResource(R.drawable.nd_ic_60_warranty)
            warrantyDifferentialView!!.findViewById<TextView>(R.id.tvDifferential).text = title
            warrantyDifferentialView!!.visibility = View.VISIBLE
            differentialsList!!.add(DifferentialItem(R.drawable.overlay_garantia, detail, warranty))
        }
        // The whole differentials row is hidden when no item was added.
        requireView().findViewById<View>(R.id.flDifferentialsContainer).visibility =
            if (AppUtils.nonNullList(differentialsList).isEmpty()) View.GONE else View.VISIBLE
        productReviewsView!!.visibility = View.GONE
        emptyReviewsPdpView!!.visibility = View.GONE
        // The product reviews card needs an average above 0.0 and at least one review. Without
        // them, logged-in users see the empty-reviews prompt and guests see neither card.
        if (productDetailsModel!!.product.rating != null &&
            productDetailsModel!!.product.rating.averagePoint > 0.0f &&
            productDetailsModel!!.product.rating.reviews.size > 0
        ) {
            sellerRatingTitle!!.text = getString(R.string.label_reviewsOfProduct)
            sellerStars!!.text = productDetailsModel!!.product.rating.averagePoint.toString()
            sellerRatingBar!!.rating = productDetailsModel!!.product.rating.averagePoint
            val reviewsText = if (productDetailsModel!!.product.rating.reviewsQuantity == 1)
                requireContext().getString(R.string.label_reviewsOne)
            else String.format(
                getString(R.string.label_reviewsFormat),
                productDetailsModel!!.product.rating.reviewsQuantity.toString()
            )
            sellerReviewsCount!!.text = reviewsText
            productReviewsView!!.visibility = View.VISIBLE
        } else if (AppUtils.isUserLoggedIn(context)) {
            emptyReviewsPdpView!!.visibility = View.VISIBLE
        } else {
            emptyReviewsPdpView!!.visibility = View.GONE
        }
        // Marketplace products take every price value from the chosen simple. Otherwise each value
        // comes from the simple when present or from the product, and the promotional price and
        // points fall back to 0.0.
        if (hasMarketplaceChildren && productDetailsModel!!.firstSimple != null) {
            price = productDetailsModel!!.firstSimple.price
            originalPrice = productDetailsModel!!.firstSimple.originalPrice
            percentageOff = productDetailsModel!!.firstSimple.percentageOff
            promotionalPrice = AttributeUtils.getPromotionalPrice(productDetailsModel!!.firstSimple.promotionalPrices)
            promotionalPoints = AttributeUtils.getPromotionalPoints(productDetailsModel!!.firstSimple.promotionalPoints)
            consumableUnitPriceMessage = productDetailsModel!!.firstSimple.consumableUnitPriceMessage
        } else {
            price = if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.price
            else productDetailsModel!!.product.price
            originalPrice = if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.originalPrice
            else productDetailsModel!!.product.originalPrice
            percentageOff = if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.percentageOff
            else productDetailsModel!!.product.percentageOff
            promotionalPrice = if (productDetailsModel!!.firstSimple != null)
                AttributeUtils.getPromotionalPrice(productDetailsModel!!.firstSimple.promotionalPrices).toDouble()
            else 0.0
            promotionalPoints = if (productDetailsModel!!.firstSimple != null)
                AttributeUtils.getPromotionalPoints(productDetailsModel!!.firstSimple.promotionalPoints).toDouble()
            else 0.0
            consumableUnitPriceMessage = if (productDetailsModel!!.firstSimple != null)
                productDetailsModel!!.firstSimple.consumableUnitPriceMessage
            else productDetailsModel!!.product.consumableUnitPriceMessage
        }
        // Runs after the price fields are set above, since updatePaymentPlanAndPoints multiplies
        // price by the counter.
        updatePaymentPlanAndPoints(quantity)
        updatePriceDisplay()
        // An unbuyable product shows the out-of-stock block and hides the sticky double-button
        // bar.
        if (!productDetailsModel!!.canBuyProduct()) {
            requireView().findViewById<View>(R.id.rlOutOfStock)
                .findViewById<View>(R.id.rlOutOfStockProductDetails).visibility = View.VISIBLE
            bottomBarContainer!!.findViewById<View>(R.id.stickyDoubleContainer).visibility = View.GONE
        }
        // A list-valued short_description becomes dash-prefixed lines: ["A", "B"] gives "-A\n-B".
        // Otherwise the attribute is read as plain text. Errors are printed and leave the previous
        // value.
        try {
            val iterator = productDetailsModel!!.product.attributes.entries.iterator()
            var descriptionLines: List<*>? = null
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.key.toString() == "short_description" && entry.value is List<*>) {
                    descriptionLines = entry.value as List<*>
                    break
                }
            }
            if (descriptionLines != null) {
                shortDescription = "-" + TextUtils.join("\n-", descriptionLines)
            } else {
                shortDescription =
                    AttributeUtils.getAttribute("short_description", productDetailsModel!!.product.attributes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<View>(R.id.itemProductDescription).visibility = View.VISIBLE
        // Needs shortDescription from the step above.
        bindAttributesAndDescription()
        val lighthouseImage = requireView().findViewById<ImageView>(R.id.ivLighthouse)
        lighthouseImage.visibility = View.GONE
        // The lighthouse image needs both the product flag and a non-empty URL.
        if (productDetailsModel!!.product.lighthouse && productDetailsModel!!.product.lighthouseImageUrl.isNotEmpty()) {
            lighthouseImage.visibility = View.VISIBLE
            AppUtils.loadImageWithPlaceholder(productDetailsModel!!.product.lighthouseImageUrl, lighthouseImage, -1)
        }
        // Exactly one of the click-and-buy and buy-now buttons is visible, chosen by
        // isFastLaneAvailable.
        bottomBarContainer!!.findViewById<View>(R.id.rlClickAndBuy).visibility =
            if (productDetailsModel!!.isFastLaneAvailable) View.VISIBLE else View.GONE
        bottomBarContainer!!.findViewById<View>(R.id.rlBuyNow).visibility =
            if (productDetailsModel!!.isFastLaneAvailable) View.GONE else View.VISIBLE
        if (productDetailsModel!!.product.showSizeChart) {
            productSizesView!!.visibility = View.VISIBLE
            productSizesView!!.findViewById<View>(R.id.llListNavChartItemContainer).setOnClickListener(this)
        }
        nowTwelveView!!.visibility = View.GONE
        // Reads the product's own firstSimple rather than the presenter's selected simple.
        if (productDetailsModel!!.product.firstSimple != null &&
            productDetailsModel!!.product.firstSimple.ahora12Installments.isNotEmpty()
        ) {
            nowTwelveView!!.visibility = View.VISIBLE
            nowTwelveText!!.text = String.format(
                getString(R.string.label_nowTwelve),
                productDetailsModel!!.product.firstSimple.ahora12Installments
            )
        }
        // The rule card needs the store's rule-message setting and a current price at or above the
        // rule's minimum. For example, minimum 100 with price 99.9 keeps it hidden.
        if (productRuleModel != null) {
            val session = StoreSessionCache.getInstance()
            if (if (session.storeSettings != null && session.storeSettings.storeModel != null)
                    session.storeSettings.storeModel.productRuleMessageEnabled else false
            ) {
                val currentPrice: Double = price!!
                val rule = productRuleModel!!
                if (currentPrice >= rule.condition.minPrice) {
                    val ruleTitle = AppUtils.stringOrEmpty(rule.title)
                    val ruleSubtitle = AppUtils.stringOrEmpty(productRuleModel!!.subtitle)
                    val ruleLinkText = AppUtils.stringOrEmpty(productRuleModel!!.linkText)
                    productRuleView!!.visibility = View.VISIBLE
                    val ruleImage = productRuleView!!.findViewById<ImageView>(R.id.ivProductRuleImage)
                    val ruleTitleText = productRuleView!!.findViewById<TextView>(R.id.tvProductRuleTitle)
                    val ruleSubtitleText = productRuleView!!.findViewById<TextView>(R.id.tvProductRuleSubtitle)
                    val ruleLink = productRuleView!!.findViewById<TextView>(R.id.tvProductRuleLink)
                    ruleTitleText.text = ruleTitle
                    ruleSubtitleText.text = ruleSubtitle
                    ruleLink.text = ruleLinkText
                    AppUtils.loadImage(productRuleModel!!.imageUrl, ruleImage)
                    ruleLink.setOnClickListener(ProductDetailClickListener(this, 1))
                }
            }
        }
        // Cellphone attribute rows are shown only for cellphone products in country "co" when the
        // store setting is on. Each service flag draws its row as on or off.
        if (productDetailsModel!!.product.cellphone) {
            val session = StoreSessionCache.getInstance()
            if ((if (session.storeSettings != null && session.storeSettings.storeModel != null)
                    session.storeSettings.storeModel.isDisplayCellphonesAttributesTag else false) &&
                AppUtils.getCountryCode() == "co"
            ) {
                requireView().findViewById<View>(R.id.rlCellphoneCircular).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.rlCellphoneAttributes).visibility = View.VISIBLE
                if (productDetailsModel!!.product.generationCircular.isNotEmpty()) {
                    requireView().findViewById<View>(R.id.rlCellGeneration).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvCellGeneration).text =
                        productDetailsModel!!.product.generationCircular
                }
                setCellphoneAttributeState(
                    requireView().findViewById(R.id.tvCellVoice),
                    productDetailsModel!!.product.voiceCircularCO
                )
                setCellphoneAttributeState(
                    requireView().findViewById(R.id.tvCellMessages),
                    productDetailsModel!!.product.messagesCircularCO
                )
                setCellphoneAttributeState(
                    requireView().findViewById(R.id.tvCellDowndload),
                    productDetailsModel!!.product.downloadCircularCO
                )
                setCellphoneAttributeState(
                    requireView().findViewById(R.id.tvCellInternet),
                    productDetailsModel!!.product.internetCircularCO
                )
                setCellphoneAttributeState(
                    requireView().findViewById(R.id.tvCellAudio),
                    productDetailsModel!!.product.audioCircularCO
                )
                setCellphoneAttributeState(
                    requireView().findViewById(R.id.tvCellVideo),
                    productDetailsModel!!.product.videoCircularCO
                )
            }
        }
        // A maximum above 0 installments without fee shows the installments text and makes the
        // payment-method text tappable.
        if (productDetailsModel!!.product.maxInstallmentsNoFee > 0) {
            val installments = String.format(
                requireContext().getString(R.string.label_installments),
                productDetailsModel!!.product.maxInstallmentsNoFee
            )
            installmentsText!!.visibility = View.VISIBLE
            installmentsText!!.text = AppUtils.stringOrEmpty(installments)
            paymentMethodText!!.visibility = View.VISIBLE
            paymentMethodText!!.setOnClickListener(ProductDetailClickListener(this, 2))
        }
    }

    /**
     * Marks one cellphone attribute row as on (filled radio icon and green text) or off (empty
     * icon and gray text). Both icons are built on every call, and only one of them is used.
     */
    fun setCellphoneAttributeState(view: TextView, enabled: Boolean) {
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.prim_green)
        val filledDrawable = AppUtils2.getIconDrawable(
            ArrowDrawable(R.drawable.nd_ic_radio_button_filled, -1, 12, 12),
            requireContext()
        )
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.gray_400)
        val emptyDrawable = AppUtils2.getIconDrawable(
            ArrowDrawable(R.drawable.nd_ic_radio_button_empty, -1, 12, 12),
            requireContext()
        )
        if (enabled) {
            view.setCompoundDrawables(filledDrawable, null, null, null)
            view.setTextColor(enabledColor)
        } else {
            view.setCompoundDrawables(emptyDrawable, null, null, null)
            view.setTextColor(disabledColor)
        }
    }

    /**
     * Opens the differentials modal at the tapped card. If the list has not been built yet, it
     * builds the list instead, which then opens the modal itself. Errors during that build are
     * swallowed.
     */
    fun showDifferentialsDialog(initialPosition: Int) {
        val bundle = Bundle()
        val index = initialPosition - 1
        val list = differentialsList
        if (list != null) {
            // The tapped card is 1-based and the list is 0-based, so the index is one less. An
            // index at or past the list size is pulled back to the last item. For example, card 4
            // with two items gives index 3, then 1.
            val selectedIndex = if (index >= list.size) list.size - 1 else index
            // The modal receives the whole list plus the clamped starting page and is shown in the
            // child fragment manager.
            bundle.putSerializable(FragmentArgs.DIFFERENTIALS, differentialsList)
            bundle.putSerializable(FragmentArgs.INITIAL_PAGE, selectedIndex)
            val differentialsModalFragment = DifferentialsModalFragment()
            differentialsModalFragment.arguments = bundle
            differentialsModalFragment.show(
                childFragmentManager,
                "ProductDetailsFragment"
            )
        } else {
            // Differentials not built yet: build them, which opens the dialog afterwards
            try {
                buildDifferentials(initialPosition)
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    /**
     * Decides which price views are visible. While the loading animation runs, the main price
     * becomes INVISIBLE, so it keeps its space, and every other price view is hidden. Otherwise
     * each view shows only when the product is buyable and its value applies. The discount and
     * tax-free event views are cleared and rebound each time.
     */
    fun updatePriceDisplay() {
        if (loadingInProgress) {
            priceText!!.visibility = View.INVISIBLE
            promoPriceText!!.visibility = View.GONE
            pricePerUnitText!!.visibility = View.GONE
            promoPointsText!!.visibility = View.GONE
            discountContainer!!.visibility = View.GONE
        } else {
            priceText!!.visibility =
                if (productDetailsModel!!.canBuyProduct()) View.VISIBLE else View.INVISIBLE
            // The promotional price and points show only when they are above 0.0. The unit-price
            // line needs a non-empty message.
            promoPriceText!!.visibility =
                if (promotionalPrice!! > 0.0 && productDetailsModel!!.canBuyProduct()) View.VISIBLE else View.GONE
            promoPointsText!!.visibility =
                if (promotionalPoints!! > 0.0 && productDetailsModel!!.canBuyProduct()) View.VISIBLE else View.GONE
            pricePerUnitText!!.visibility =
                if (!productDetailsModel!!.canBuyProduct() || consumableUnitPriceMessage!!.isEmpty()) View.GONE else View.VISIBLE
            val quantity = quantity
            discountContainer!!.visibility = View.GONE
            taxlessEventPriceLabel!!.visibility = View.GONE
            taxlessEventBeforeContainer!!.visibility = View.GONE
            taxlessEventOfferContainer!!.visibility = View.GONE
            // The tax-free event info is built from the selected simple's flag and the product's
            // before and offer prices, then bound into its two views.
            val taxlessInfo = TaxlessEventInfo(
                productDetailsModel!!.firstSimple != null && productDetailsModel!!.firstSimple.isTaxlessEventProduct,
                productDetailsModel!!.product.beforePriceForTaxlessEvent,
                productDetailsModel!!.product.offerPriceForTaxlessEvent
            )
            taxlessInfo.bindBeforePrice(taxlessEventBeforeContainer)
            taxlessInfo.bindPriceLabel(taxlessEventPriceLabel)
            // The discount shows only for a positive percentage, a buyable product and an original
            // price above the current price. The original price is multiplied by the counter: 100
            // at quantity 3 is passed as 300.
            if (percentageOff!! > 0.0 && productDetailsModel!!.canBuyProduct() && originalPrice!! > price!!) {
                AppUtils2.setDiscountLabels(
                    context, discountContainer,
                    percentageOff!!.toInt(), originalPrice!! * quantity, taxlessInfo,
                    taxlessEventOfferContainer
                )
            }
        }
    }

    /**
     * Handles the click-and-buy order outcome in three cases. Success with a response opens the
     * payment redirect when the response has one, and the success page otherwise. A response
     * without success shows the order error with the more_info_error_paypal remote-config text. No
     * response shows a snackbar and records a failed purchase.
     */
    fun onPlaceOrderResult(
        success: Boolean, response: Response<*>?, firstMessage: String
    ) {
        if (!isReadyForNavigation) return
        hideLoadingShimmer()
        setLoaderVisible(false)
        placeOrderResponse = productDetailsModel!!.placeOrderResponseModel
        // The request is built from the response and the displayed price text, and kept so the
        // paypalErrorFlag path in placeClickAndBuy can reopen the redirect.
        placeOrderResult = CheckoutNavigation.requestFor(placeOrderResponse, priceText!!.text.toString())
        if (success && placeOrderResponse != null) {
            if (productDetailsModel!!.placeOrderResponseModel.redirect != null) {
                CheckoutNavigation.openPaymentRedirect(
                    activity as BaseActivity?, placeOrderResult,
                    productDetailsModel!!.placeOrderResponseModel
                )
            } else {
                CheckoutNavigation.openSuccessPage(
                    activity as BaseActivity?, productDetailsModel!!.placeOrderResponseModel, false, "")
            }
        } else if (placeOrderResponse != null) {
            val errorPaypal = FirebaseRemoteConfig.getInstance().getString("more_info_error_paypal")
            CheckoutNavigation.showOrderError(
                this, placeOrderResult, response, firstMessage, null,
                false, errorPaypal
            )
        } else {
            // A blank message falls back to the no-payment-method label.
            val message = if (firstMessage.isEmpty()) {
                getString(R.string.label_productsNoPaymentMethod)
            } else {
                firstMessage
            }
            AppUtils.showSnackbarSimple(
                context, SnackbarType.SNACKBAR_ERROR,
                contentView, message, 5000
            )
            CheckoutNavigation.trackPurchaseResult(false)
        }
    }

    /**
     * Starts a click-and-buy order. When the product needs a CVV, a modal asks for it first. When
     * variants exist but none is selected, the variant sheet opens instead. After a failed or
     * canceled payment, the stored redirect is reopened rather than placing a new order.
     */
    fun placeClickAndBuy(sku: String) {
        // A CVV requirement defers the order: the modal returns the CVV through onObjectReceived.
        if (productDetailsModel!!.product.fastLaneCvvRequired) {
            val supportFragmentManager = requireActivity().supportFragmentManager
            DialogHelper.showCvvModal(
                supportFragmentManager,
                getString(R.string.label_clickAndBuy_modalCVV_title),
                getString(R.string.label_clickAndBuy_modalCVV_description),
                getString(R.string.label_clickAndBuy_modalCVV_buttonText),
                getString(R.string.label_clickAndBuy_modalCVV_hint),
                R.drawable.modal_cvv,
                productDetailsModel!!.fastLaneCreditCardBinNumber,
                this,
                false, false
            )
        } else {
            var productVariationType: String? = ""
            // With more than one marketplace child, the order uses the SKU passed in, which
            // onClick takes from the selected simple or sends as "".
            if (productDetailsModel!!.hasMarketplaceChildren()
                && productDetailsModel!!.product
                    .marketplaceChildModels.size > 1
            ) {
                if (!paypalErrorFlag) {
                    setBottomNavEnabled(true)
                    AnalyticsTracker.getInstance().trackBuyNow(sku)
                    // The second argument is where onObjectReceived passes the CVV from the modal.
                    // Orders without a CVV send an empty string.
                    productDetailsModel!!.placeClickAndBuyOrder(sku, "", quantity)
                } else {
                    CheckoutNavigation.openPaymentRedirect(
                        activity as BaseActivity?, placeOrderResult, placeOrderResponse
                    )
                }
            } else if (AppUtils.nonNullList(productDetailsModel!!.variantsListModel).isEmpty()) {
                // Without variants, the order uses the selected simple's SKU, or the product SKU
                // when there is none.
                if (!paypalErrorFlag) {
                    setBottomNavEnabled(true)
                    AnalyticsTracker.getInstance().trackBuyNow(productDetailsModel!!.product.sku)
                    val skuProduct = if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku
                    productDetailsModel!!.placeClickAndBuyOrder(skuProduct, "", quantity)
                } else {
                    CheckoutNavigation.openPaymentRedirect(
                        activity as BaseActivity?, placeOrderResult, placeOrderResponse
                    )
                }
            } else if (!productDetailsModel!!.hasVariantSelected()) {
                variantsListBottomSheetFragment = VariantsBottomSheetFragment()
                variantsListBottomSheetFragment!!.adapter =
                    productDetailsModel!!.ndVariantsBottomSheetAdapter
                if (productDetailsModel!!.product != null) {
                    productVariationType = productDetailsModel!!.product.variationType
                }
                if (productVariationType!!.isNotEmpty() && productVariationType.equals(
                        "size", ignoreCase = true
                    )
                ) {
                    variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseYourSize)
                } else {
                    variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseAnOption)
                }
                variantsListBottomSheetFragment!!.scrollPosition =
                    productDetailsModel!!.variantPosition
                // The sheet is added only while the screen can still navigate.
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved.
                if (isReadyForNavigation) {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(variantsListBottomSheetFragment!!, "Variants")
                        .commitAllowingStateLoss()
                }
            } else if (!paypalErrorFlag) {
                setBottomNavEnabled(true)
                AnalyticsTracker.getInstance().trackBuyNow(productDetailsModel!!.product.sku)
                val skuProduct = if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku
                productDetailsModel!!.placeClickAndBuyOrder(skuProduct, "", quantity)
            } else {
                CheckoutNavigation.openPaymentRedirect(
                    activity as BaseActivity?, placeOrderResult,
                    placeOrderResponse
                )
            }
        }
    }

    /**
     * The presenter's answer to getProductDetails. A loaded product is bound and then tracked: a
     * view-product event, the end of page loading, the item name and URL, the screen trace start
     * and the product view with the first simple's SKU. A failed load, or a null model, leaves
     * through showErrorAndExit.
     */
    fun onProductLoaded(isProductLoad: Boolean, message: String?, responseModel: ProductDetailModel?) {
        if (!isReadyForNavigation) return
        hideLoadingShimmer()
        if (isProductLoad && responseModel != null) {
            bindProductDetails()
            val tracker = AnalyticsTracker.getInstance()
            val event = CatalogEventData(
                AnalyticsEventType.ViewProduct, null, null, null,
                responseModel, null, 1, null, null
            )
            tracker.eventBus.post(event)
            AnalyticsTracker.getInstance().track(PageLoadingState.Finished, "ProductDetail")
            itemName = if (responseModel.name != null) responseModel.name else ""
            // The item URL is the country's base URL, then "p/", then the product slug.
            itemUrl = (CountryUrls.urls[countryCode] as String?) + "p/" + responseModel.slug
            ScreenTracker.getInstance(requireContext().applicationContext).track(1, getScreenTrace())
            val parentSku = productDetailsModel!!.product.sku
            // Tracking prefers the selected simple's SKU and falls back to the parent SKU.
            val firstSkuSimple =
                if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else parentSku

            val productIdentifiers = JSONArray()
            productIdentifiers.put(firstSkuSimple)
            AnalyticsTracker.getInstance().trackProductView(
                "Product",
                productIdentifiers
            )
        } else {
            showErrorAndExit(message)
        }
    }

    /**
     * The presenter's answer to getSimilarProducts. On success the section title is set and the
     * stored adapter is attached to the recycler.
     */
    fun onSimilarProducts(isProductLoad: Boolean) {
        if (!isReadyForNavigation) return
        hideLoadingShimmer()
        if (isProductLoad) {
            similarSponsoredTitleText!!.text = getString(R.string.label_similarProducts)
            bindSimilarSponsoredProducts()
        }
    }

    /**
     * Mirror of addToWishList for removal. The local flag is cleared first,
     * addProductToCartWithCard receives the SKU, price, category and this fragment, and the
     * home-screen cache is updated when the screen came from home.
     */
    fun removeFromWishList(sku: String, afterRemovingLastPrice: Double?) {
        snackBarContainer = requireView().findViewById(R.id.clSnackBarContainer)
        productDetailsModel!!.product.setInWishLists(false)
        addProductToCartWithCard(sku, afterRemovingLastPrice, null, this, productDetailsModel!!.product.category)
        if (fromHomeScreen) {
            MemoryCacheManager.setProductWishList(topMenuPosition, context, selectedProductSKU, false)
        }
    }

    /**
     * The presenter's answer to getSellersProducts; only a successful load binds the carousel.
     */
    fun onSellerProducts(isProductLoad: Boolean) {
        if (!isReadyForNavigation) return
        if (isProductLoad) {
            bindSellerProducts()
        }
    }

    /**
     * Attaches the recommendations adapter to a horizontal, fixed-size list with snapping and
     * reveals the section. It expects personalizedRecommendationAdapter to be set already.
     */
    fun bindPersonalizedRecommendations() {
        personalizedRecommendationsRecycler!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        personalizedRecommendationsRecycler!!.setHasFixedSize(true)
        personalizedRecommendationsRecycler!!.adapter = personalizedRecommendationAdapter
        GravityPagerSnapHelper().attachToRecyclerView(personalizedRecommendationsRecycler)
        personalizedRecommendationsTitleText!!.text =
            if (personalizedRecommendationsTitle!!.isEmpty()) getString(R.string.label_personalizedRecommendations) else personalizedRecommendationsTitle
        personalizedRecommendationsContainer!!.visibility = View.VISIBLE
    }

    /**
     * Shows the seller's other products in a horizontal snapping list. It also reveals the
     * similar-products container when that adapter holds at least one item.
     */
    fun bindSellerProducts() {
        sellerProductContainer!!.visibility = View.VISIBLE
        sellerProductsRecycler!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        sellerProductsRecycler!!.setHasFixedSize(true)
        sellerProductsRecycler!!.adapter = productDetailsModel!!.sellerProductAdapter
        GravityPagerSnapHelper().attachToRecyclerView(sellerProductsRecycler)
        if (productDetailsModel!!.similarSponsoredProductsAdapter != null &&
            productDetailsModel!!.similarSponsoredProductsAdapter.itemCount > 0
        ) {
            similarSponsoredContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches the similar-products adapter to its horizontal, snapping list. The container's
     * visibility is not changed here.
     */
    fun bindSimilarSponsoredProducts() {
        similarSponsoredRecycler!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        similarSponsoredRecycler!!.setHasFixedSize(true)
        similarSponsoredRecycler!!.adapter = productDetailsModel!!.similarSponsoredProductsAdapter
        GravityPagerSnapHelper().attachToRecyclerView(similarSponsoredRecycler)
    }

    /**
     * Plays the orange-tinted loader for 800 ms while the counter changes. Prices are hidden at
     * the start and redrawn when the delayed task ends. Any exception, for example with no
     * context, skips the animation.
     */
    fun showLoadingAnimation() {
        try {
            loadingAnimation!!.visibility = View.VISIBLE
            val color = ContextCompat.getColor(requireContext(), R.color.prim_orange)
            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            // Tints every layer of the animation
            loadingAnimation!!.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                LottieValueCallback<android.graphics.ColorFilter>(filter)
            )
            // The flag is set before updatePriceDisplay, so the prices are hidden while the
            // animation plays. The delayed task clears it and redraws them.
            loadingInProgress = true
            updatePriceDisplay()
            loadingAnimation!!.playAnimation()
            // Handler() uses the calling thread's looper. Callers here run on the main thread, so
            // the delayed task also runs there.
            Handler().postDelayed(
                {
                    loadingAnimation!!.cancelAnimation()
                    loadingAnimation!!.visibility = View.GONE
                    loadingInProgress = false
                    updatePriceDisplay()
                }, 800L
            )
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Builds the characteristics table, the highlighted features, an optional strip of product
     * images and the descriptions. The SKU is always the first table row, followed by every
     * labelled attribute that has a value. The table rows are inflated only on the first bind;
     * later binds refresh only the SKU row.
     */
    fun bindAttributesAndDescription() {
        val product = productDetailsModel!!.product
        val attributesList = ArrayList<ProductAttribute>()
        attributesList.add(
            ProductAttribute(
                "SKU",
                if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else product.sku
            )
        )
        val attributes = product.attributes
        val labels = product.attributeLabels
        if (labels != null && attributes != null) {
            // For each label, the attribute with the same key is looked up; attributes with null
            // values are skipped. For example, label color→"Color" and attribute color→"Red" give
            // the row ("Color", "Red").
            for (labelEntry in labels.entries) {
                val key = labelEntry.key as String
                var valueString = ""
                for (attribute in attributes.entries) {
                    if (attribute.value == null) continue
                    val attributeKey = attribute.key as String
                    // These attributes are shown elsewhere on the page
                    val matchKey = when (key) {
                        "product_warranty", "condition_type", "short_description", "content_score" -> ""
                        else -> key
                    }
                    // Excluded labels match only an attribute with an empty key, so in practice
                    // they get no row.
                    if (attributeKey != matchKey) continue
                    // Values that are not strings are turned into text by concatenation; a numeric
                    // 12 becomes "12".
                    valueString = try {
                        attribute.value as String
                    } catch (e: ClassCastException) {
                        "" + attribute.value
                    }
                    break
                }
                // Labels without a matching, non-null value add no row.
                if (valueString != "") {
                    attributesList.add(
                        ProductAttribute(
                            labelEntry.value as String,
                            valueString
                        )
                    )
                }
            }
        }
        highlightedFeatures = product.highlightedFeatures
        characteristicsContainer = requireView().findViewById(R.id.llCharacteristics)
        productDetailsText = requireView().findViewById(R.id.tvProductDetails)
        productCharacteristicsText = requireView().findViewById(R.id.tvProductCharacteristics)
        val productHighlightedFeatures: TextView = requireView().findViewById(R.id.tvProductHighlightedFeatures)
        // The extra features list comes first, rendered with the flag true, and the highlighted
        // features follow.
        if (highlightedFeatures!!.size > 0 || extraFeatures.size > 0) {
            val featuresList = AppUtils2.buildHtmlList(highlightedFeatures as List<String?>?, false)
            val text = AppUtils2.buildHtmlList(extraFeatures as List<String?>, true) + featuresList
            if (text.isNotEmpty()) {
                requireView().findViewById<View>(
                    R.id.llProductDetailsHighlightedFeatures,
                ).visibility = View.VISIBLE
                AppUtils2.setHtmlText(
                    productHighlightedFeatures,
                    text,
                )
            }
        }
        val images = product.images
        // At most the first four images are drawn.
        val limitedImages = if (images.size > 4) images.subList(0, 4) else images
        var showImages = false
        // Images are shown only when there are at least two, the show_image_pdp flag is on and the
        // product's category slug contains one of the country's configured categories.
        if (images.size > 1 && FirebaseRemoteConfig.getInstance().getBoolean("show_image_pdp")) {
            // The country's category list is a JSON string array read from remote config. A
            // missing key, empty text or bad JSON gives an empty list, so no images are shown.
            val categories: List<*> = run parse@{
                try {
                    val key = RemoteConfigKeys.imageCategories[AppUtils.getCountryCode()] as String
                    val listCategories = FirebaseRemoteConfig.getInstance().getString(key)
                    if (listCategories.isNotEmpty()) {
                        val type: Type = StringListTypeToken().type
                        return@parse Gson().fromJson<List<*>>(listCategories, type)
                    }
                } catch (e: Exception) {
                }
                ArrayList<String>()
            }
            for (category in categories) {
                if (product.category.slug.contains(category as String)) {
                    showImages = true
                    break
                }
            }
        }
        // A product with more than four images also shows the see-more button.
        val showMore = images.size > 4
        if (showImages) {
            val heightMin = resources.getDimensionPixelSize(R.dimen.product_image_big)
            requireView().findViewById<View>(R.id.llProductDetailsImages).visibility =
                View.VISIBLE
            val container: LinearLayout =
                requireView().findViewById(R.id.llProductDetailsImagesContainer)
            // The container is emptied first, so binding again does not add the images a second
            // time.
            container.removeAllViews()
            for (i in limitedImages.indices) {
                val image = limitedImages[i]
                val imageView = ImageView(context)
                val p = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                p.setMargins(0, 16, 0, 0)
                imageView.layoutParams = p
                imageView.minimumHeight = heightMin
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ripple_default_selector
                )
                imageView.setOnClickListener(ProductDetailsImageClickListener(this, i, 0))
                container.addView(imageView)
                // Picasso loads each image with the broken-product placeholder and without the
                // fade-in.
                val load = Picasso.get().load(image.url)
                load.placeholder(R.drawable.nd_product_broken_280)
                load.noFade()
                load.into(imageView, null)
            }
            val btn: Button = requireView().findViewById(R.id.btnProductDetailImages)
            btn.visibility = if (showMore) View.VISIBLE else View.GONE
            btn.setOnClickListener(
                ProductDetailsImageClickListener(this, 4, 1)
            )
        }
        AppUtils2.setHtmlText(productDetailsText, product.description)
        // A non-empty short description fills the characteristics text; an empty one hides the
        // description block.
        if (!shortDescription!!.equals("", ignoreCase = true)) {
            productCharacteristicsText!!.text = shortDescription
        } else {
            requireView().findViewById<View>(R.id.llProductDetailsDescription).visibility =
                View.GONE
        }
        // The tag marks the inflated rows, and finding one means the table already exists. Rows
        // alternate backgrounds by index: rows 0 and 2 are gray, row 1 is white.
        if (requireView().findViewWithTag<View>("attributesViewTag") == null) {
            for (data in attributesList) {
                val viewAttribute = (requireContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.item_product_attribute, null)
                viewAttribute.tag = "attributesViewTag"
                val container: LinearLayout = viewAttribute.findViewById(R.id.llProductAttributes)
                val position = attributesList.indexOf(data)
                if (position and 1 == 0) {
                    container.setBackgroundResource(R.color.grey_cells)
                } else {
                    container.setBackgroundResource(R.color.white)
                }
                val tvKey: TextView = container.findViewById(R.id.tvKeyAttribute)
                val tvValue: TextView = container.findViewById(R.id.tvValueAttribute)
                tvKey.text = data.label
                tvValue.text = data.value
                characteristicsContainer!!.addView(viewAttribute)
            }
        } else {
            // Bound again (another size chosen): the first row, the SKU, follows the chosen simple.
            requireView().findViewWithTag<View>("attributesViewTag").findViewById<TextView>(R.id.tvValueAttribute).text = attributesList[0].value
        }
    }

    /** The name this screen's trace is opened and closed under. */
    fun getScreenTrace(): String = "ProductDetail"

    /**
     * Ends the first-load placeholder: the shimmer stops, the real content and the cart icon
     * appear, and initialLoading is cleared so later starts skip the shimmer.
     */
    fun hideLoadingShimmer() {
        shimmerContainer!!.stopShimmer()
        shimmerContainer!!.visibility = View.GONE
        scrollView!!.visibility = View.VISIBLE
        addToCartIcon!!.visibility = View.VISIBLE
        initialLoading = false
    }

    /**
     * Recomputes the totals for a quantity. The unit price times the quantity, for example 19.99 ×
     * 3 = 59.97, is sent for a payment-plan estimate and drawn as the price, with the promotional
     * price scaled the same way. The visibility rules then run again, and the simple's promotional
     * points are scaled too.
     */
    fun updatePaymentPlanAndPoints(quantity: Int) {
        val unitPrice: Double = price!!
        val quantityValue = quantity.toDouble()
        val priceWithQuantity = unitPrice * quantityValue
        if (paymentPlanPresenter == null) {
            paymentPlanPresenter = PaymentPlanModel(this)
        }
        paymentPlanPresenter!!.getPaymentPlanEstimation(
            priceWithQuantity,
            productDetailsModel!!.product.isImported
        )
        AppUtils2.setPriceViews(
            context,
            priceText,
            promoPriceText,
            pricePerUnitText,
            priceWithQuantity,
            promotionalPrice!! * quantityValue,
            if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.consumableUnitPriceMessage
            else productDetailsModel!!.product.consumableUnitPriceMessage,
            taxlessEventPriceLabel
        )
        updatePriceDisplay()
        val presenter = productDetailsModel
        // Points are shown per selected simple only: 50 points at quantity 2 show 100. Without a
        // simple, the points text keeps its last value.
        if (presenter != null && presenter.firstSimple != null) {
            val productPromoPoints = AttributeUtils.getPromotionalPoints(
                productDetailsModel!!.firstSimple.promotionalPoints
            ).toInt()
            AttributeUtils.showPromoPoints(
                promoPointsText,
                productPromoPoints * quantity,
                context
            )
        }
    }

    /**
     * One handler serves every tappable view on the page. The payment-plan block is checked first
     * and returns at once. The two close buttons skip the when and finish the activity at the end.
     * Every other tap is ignored while no product is loaded.
     */
    final override fun onClick(v: View) {
        if (v.id == R.id.llPaymentPlanItemContainer && activity != null) {
            AppUtils2.showFinancingModal(requireActivity().supportFragmentManager)
            return
        }
        if (v.id != R.id.ivActionClose && v.id != R.id.ivCloseShimmer) {
            if (productDetailsModel!!.product == null) return
            val presenter = productDetailsModel
            var productVariationType: String? = ""
            // The first product image URL, or "", is used only by the empty-reviews tap.
            val thumbUrl =
                if (presenter != null && presenter.product != null && productDetailsModel!!.product.images.size > 0)
                    (productDetailsModel!!.product.images[0] as Image).url
                else ""
            if (productDetailsModel!!.product != null) {
                productRating = productDetailsModel!!.product.rating
            }
            val bundle = Bundle()
            // The list position that differential cards 2 and 3 open when no card before them is
            // showing.
            var differentialPosition = 1
            when (v.id) {
                // Buy now adds to the cart and goes to checkout. It requires a buyable product,
                // and it opens the variant sheet first when variants exist and none is chosen.
                R.id.btnBuy -> {
                    if (productDetailsModel!!.canBuyProduct()) {
                        lastClickedButtonId = R.id.btnBuy
                        if (AppUtils.nonNullList(productDetailsModel!!.variantsListModel).isEmpty()) {
                            addToCart(
                                if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku,
                                true
                            )
                        } else if (!productDetailsModel!!.hasVariantSelected()) {
                            variantsListBottomSheetFragment = VariantsBottomSheetFragment()
                            variantsListBottomSheetFragment!!.adapter =
                                productDetailsModel!!.ndVariantsBottomSheetAdapter
                            if (productDetailsModel!!.product != null) {
                                productVariationType = productDetailsModel!!.product.variationType
                            }
                            if (productVariationType!!.isNotEmpty() && productVariationType.equals(
                                    "size", ignoreCase = true
                                )
                            ) {
                                variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseYourSize)
                            } else {
                                variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseAnOption)
                            }
                            variantsListBottomSheetFragment!!.scrollPosition =
                                productDetailsModel!!.variantPosition
                            if (isReadyForNavigation) {
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .add(variantsListBottomSheetFragment!!, "Variants")
                                    .commitAllowingStateLoss()
                            }
                        } else {
                            addToCart(
                                if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku,
                                true
                            )
                        }
                    }
                }
                R.id.btnClickAndBuy -> {
                    lastClickedButtonId = R.id.btnClickAndBuy
                    val clickAndBuyPresenter = productDetailsModel
                    if (clickAndBuyPresenter != null) {
                        if (clickAndBuyPresenter.firstSimple != null) {
                            placeClickAndBuy(productDetailsModel!!.firstSimple.sku)
                        } else {
                            placeClickAndBuy("")
                        }
                    }
                }
                R.id.differentialContainer1 -> showDifferentialsDialog(1)
                // Card positions depend on which earlier cards are visible. Card 2 opens position
                // 2 when the refurbished card shows and position 1 otherwise.
                R.id.differentialContainer2 -> showDifferentialsDialog(
                    if (refurbishedDifferentialView!!.visibility == View.VISIBLE) 2 else differentialPosition
                )
                R.id.differentialContainer3 -> {
                    // Card 3 counts the visible cards before it: refurbished hidden and plus
                    // visible give position 2; both visible give 3.
                    if (plusDifferentialView!!.visibility == View.VISIBLE) {
                        differentialPosition =
                            if (refurbishedDifferentialView!!.visibility == View.VISIBLE) 3 else 2
                    } else if (refurbishedDifferentialView!!.visibility == View.VISIBLE) {
                        differentialPosition = 2
                    }
                    showDifferentialsDialog(differentialPosition)
                }
                // Card 4 always asks for position 4. showDifferentialsDialog pulls it back to the
                // last item when it runs past the list.
                R.id.differentialContainer4 -> showDifferentialsDialog(4)
                R.id.flCampaignVoucherContainer -> {
                    // The snackbar shows the code as displayed, while the clipboard gets the
                    // model's code, or "" when it is null.
                    val code = campaignVoucherContainer!!.findViewById<TextView>(R.id.tvDiscountCode)
                        .text.toString()
                    AppUtils.showSnackbarSimple(
                        context,
                        SnackbarType.SNACKBAR_COPIED_INFO, contentView,
                        String.format(getString(R.string.label_snackBar_couponFormat), code),
                        5000
                    )
                    val voucherCode = productDetailsModel!!.product.campaignVoucher.code
                    AppUtils2.copyToClipboard(requireContext(), voucherCode ?: "")
                }
                R.id.flShippingContainer -> {
                    val shippingPresenter = productDetailsModel
                    if (shippingPresenter != null) {
                        // Click-and-buy products open the click-and-buy screen. Others open the
                        // shipping-address modal, but only while no recalculation is animating and
                        // a fee model exists.
                        if (shippingPresenter.isFastLaneAvailable) {
                            if (activity != null) {
                                (activity as BaseActivity).navigateTo(
                                    Bundle(),
                                    ScreenName.CLICK_AND_BUY
                                )
                            }
                        } else {
                            val shippingLoading = shippingLoadingAnimation
                            if (shippingLoading != null && !shippingLoading.isAnimating && activity != null &&
                                productDetailsModel!!.shippingFeeModel != null
                            ) {
                                // The modal is created once, with this fragment as its callback,
                                // and reused. It is added again only when it is not already
                                // visible.
                                if (shippingFeeModal == null) {
                                    val ctx = context
                                    val modalArguments = Bundle()
                                    modalArguments.putString("title", ctx!!.getString(R.string.label_shippingFeeModalTitle))
                                    modalArguments.putString("description", ctx.getString(R.string.label_shippingFeeModalDescription))
                                    modalArguments.putString("buttonText", ctx.getString(R.string.label_ok))
                                    modalArguments.putInt("imageResource", R.drawable.modal_shipping_fee)
                                    val modal = ShippingAddressModal()
                                    modal.arguments = modalArguments
                                    shippingFeeModal = modal
                                    modal.callback = this
                                }
                                if (!shippingFeeModal!!.isVisible) {
                                    childFragmentManager.beginTransaction()
                                        .add(shippingFeeModal!!, "ProductDetailsFragment")
                                        .commitAllowingStateLoss()
                                }
                            }
                        }
                    }
                }
                R.id.flSimpleImageCMSContainer -> {
                    DYApi.getInstance().trackSmartObjectClick(smartObjectId)
                    AppUtils.handleDeepLink(
                        currentFragment,
                        smartObjectName,
                        false,
                        false
                    )
                    setBottomNavEnabled(true)
                }
                // The presenter handles the toggle. The new state comes back as code 1001 or 1002
                // through onObjectReceived.
                R.id.ivActionFavorite -> productDetailsModel!!.manageWishListClicked()
                R.id.ivActionShare -> {
                    val fragment: Fragment = currentFragment!!
                    val sharedTitle = productDetailsModel!!.product.slug
                    val prodName = productDetailsModel!!.product.sku
                    val categoryName = productDetailsModel!!.product.category.name
                    if (fragment.activity != null) {
                        (fragment.activity as BaseActivity).shareProduct(
                            sharedTitle,
                            prodName,
                            "product screen",
                            categoryName
                        )
                    }
                }
                // Same as buy now, but the item is added to the cart without going to checkout.
                // Here the variant sheet is shown before its header and scroll position are set.
                R.id.ivAddToCart -> {
                    if (productDetailsModel!!.canBuyProduct()) {
                        lastClickedButtonId = R.id.ivAddToCart
                        if (AppUtils.nonNullList(productDetailsModel!!.variantsListModel).isEmpty()) {
                            addToCart(
                                if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku,
                                false
                            )
                        } else if (!productDetailsModel!!.hasVariantSelected()) {
                            variantsListBottomSheetFragment = VariantsBottomSheetFragment()
                            variantsListBottomSheetFragment!!.adapter =
                                productDetailsModel!!.ndVariantsBottomSheetAdapter
                            variantsListBottomSheetFragment!!.show(
                                requireActivity().supportFragmentManager,
                                "ProductDetailsFragment"
                            )
                            if (productDetailsModel!!.product != null) {
                                productVariationType = productDetailsModel!!.product.variationType
                            }
                            if (productVariationType!!.isNotEmpty() && productVariationType.equals(
                                    "size", ignoreCase = true
                                )
                            ) {
                                variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseYourSize)
                            } else {
                                variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseAnOption)
                            }
                            variantsListBottomSheetFragment!!.scrollPosition =
                                productDetailsModel!!.variantPosition
                        } else {
                            addToCart(
                                if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku,
                                false
                            )
                        }
                    }
                }
                R.id.llCmrFalabellaContainer -> AppUtils2.openUrlInCustomTab(requireContext(), -1, cmrFalabellaHref)
                // The counter never goes below 1; at 1 it stays 1, although the loader still plays
                // and the totals are recomputed.
                R.id.llDecrease -> {
                    showLoadingAnimation()
                    var quantity: Int = quantity
                    if (quantity > 1) --quantity
                    itemQuantityText!!.text = quantity.toString()
                    updatePaymentPlanAndPoints(quantity)
                }
                // Opening the dropdown directly always shows the variant sheet and resets the
                // remembered purchase button.
                R.id.llGeneralDropdownContainer -> {
                    lastClickedButtonId = -1
                    variantsListBottomSheetFragment = VariantsBottomSheetFragment()
                    variantsListBottomSheetFragment!!.adapter =
                        productDetailsModel!!.ndVariantsBottomSheetAdapter
                    variantsListBottomSheetFragment!!.show(
                        requireActivity().supportFragmentManager,
                        "ProductDetailsFragment"
                    )
                    if (productDetailsModel!!.product != null) {
                        productVariationType = productDetailsModel!!.product.variationType
                    }
                    if (productVariationType!!.isNotEmpty() && productVariationType.equals(
                            "size", ignoreCase = true
                        )
                    ) {
                        variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseYourSize)
                    } else {
                        variantsListBottomSheetFragment!!.headerTitle = getString(R.string.label_chooseAnOption)
                    }
                    variantsListBottomSheetFragment!!.scrollPosition =
                        productDetailsModel!!.variantPosition
                }
                // The counter grows by one until it equals the available amount. At the limit a
                // warning appears and the value stays. For example, with 5 available, 4 becomes 5,
                // then 5 stays 5.
                R.id.llIncrease -> {
                    var quantity: Int = quantity
                    if (quantity != productDetailsModel!!.availableProducts) {
                        showLoadingAnimation()
                        ++quantity
                    } else if (quantity == productDetailsModel!!.availableProducts) {
                        AppUtils.showSnackbarSimple(
                            context, SnackbarType.SNACKBAR_WARNING, contentView,
                            getString(R.string.label_producstLimit), 5000
                        )
                    }
                    itemQuantityText!!.text = quantity.toString()
                    updatePaymentPlanAndPoints(quantity)
                }
                R.id.llListNavChartItemContainer -> (activity as BaseActivity)
                    .navigateTo(
                        bundle,
                        ScreenName.CHART_SIZES_SHOE_GUIDE
                    )
                // Opens the write-review screen with the thumbnail, the product name and the
                // review slug, marked as coming from this screen.
                R.id.llListProductReviewsEmpty -> {
                    bundle.putString("key_review_product_image", thumbUrl)
                    bundle.putString("key_review_product_name", productDetailsModel!!.product.name)
                    bundle.putString("key_product_review_slug", productReviewSlug)
                    bundle.putBoolean("key_from_pdp", true)
                    navController!!.navigate(R.id.reviewProductFragment, bundle, null)
                }
                // The seller rating screen gets the seller name, the displayed price text and the
                // seller slug.
                R.id.llListRatingProductItem -> {
                    bundle.putString(FragmentArgs.SELLER_NAME, productDetailsModel!!.sellerName)
                    bundle.putString(
                        BundleConstants.KEY_PRODUCT_PRICE,
                        priceText!!.text.toString()
                    )
                    bundle.putString(
                        BundleConstants.KEY_SELLER_SLUG,
                        productDetailsModel!!.sellerSlug
                    )
                    (activity as BaseActivity).navigateTo(
                        bundle,
                        ScreenName.SELLER_RATING_MAIN
                    )
                }
                R.id.llListRatingSeller -> {
                    // The product is put in ProductHolder before navigating. The ReviewsEvent
                    // posted here carries false, and the one from the rating under the name
                    // carries true.
                    ProductHolder.product = productDetailsModel!!.product
                    navController!!.navigate(R.id.productReviews, null, null)
                    productRating = productDetailsModel!!.product.rating
                    val reviewsEvent = ReviewsEvent(
                        productRating!!.averagePoint,
                        productRating!!.reviewsQuantity, false
                    )
                    AnalyticsTracker.getInstance().eventBus.post(reviewsEvent)
                }
                R.id.llOtherSellersContainer -> {
                    val sellersPresenter = productDetailsModel
                    if (sellersPresenter != null && sellersPresenter.product != null) {
                        // The marketplace children are stored in the memory cache under a fixed
                        // key. The other-sellers modal receives the seller name, the selected SKU
                        // and the delivery and click-and-buy flags.
                        MemoryCacheManager.getInstance().put(
                            productDetailsModel!!.product.marketplaceChildModels,
                            "MarketPlaceChildrensKey"
                        )
                        bundle.putString(FragmentArgs.SELLER_NAME, productDetailsModel!!.sellerName)
                        bundle.putString(
                            FragmentArgs.SELECTED_SKU,
                            if (productDetailsModel!!.firstSimple != null) productDetailsModel!!.firstSimple.sku else productDetailsModel!!.product.sku
                        )
                        bundle.putBoolean(
                            FragmentArgs.SHOW_DELIVERY_TIME,
                            productDetailsModel!!.isDisplayEstimatedDelivery
                        )
                        bundle.putBoolean(
                            FragmentArgs.CLICK_AND_BUY_ENABLED,
                            productDetailsModel!!.isFastLaneAvailable
                        )
                        val otherSellersFragment = OtherSellersFragment()
                        otherSellersFragment.arguments = bundle
                        otherSellersFragment.show(childFragmentManager, "f")
                    } else {
                        if (activity != null) requireActivity().finish()
                    }
                }
                R.id.llReviewBelowProductName -> {
                    ProductHolder.product = productDetailsModel!!.product
                    navController!!.navigate(R.id.productReviews, null, null)
                    productRating = productDetailsModel!!.product.rating
                    val reviewsEvent = ReviewsEvent(
                        productRating!!.averagePoint,
                        productRating!!.reviewsQuantity, true
                    )
                    AnalyticsTracker.getInstance().eventBus.post(reviewsEvent)
                }
                R.id.vBackToTopClickable -> scrollView!!.scrollTo(0, 0)
                else -> {
                }
            }
            // Returning here means the finish below runs only for the two close buttons.
            return
        }
        if (activity != null) {
            requireActivity().finish()
        }
    }

    /**
     * Reads the navigation values from the arguments, or from the activity's intent extras when
     * there are none. The SKU becomes productReviewSlug, which is also the product key for
     * loading; when it is empty, onStart leaves the screen.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: requireActivity().intent.extras
        listPosition = bundle!!.getInt("listPosition", -1)
        adPosition = bundle.getInt("adPosition", -1)
        campaign = bundle.getString("campaign", "")
        productReviewSlug = bundle.getString(ProductBundleKeys.SKU, "")
        sourceTag = bundle.getString(ProductBundleKeys.SOURCE_TAG, "")
        sourceQuery = bundle.getString(ProductBundleKeys.SOURCE_QUERY, null)
        countryCode = AppUtils.getCountryCode()
        origin = bundle.getString("origin", "")
        personalizations = bundle.getSerializable(ProductBundleKeys.PERSONALIZATION) as Personalization?
        val categoryOrigin = origin
        // Home-screen origin also reads the menu position and SKU used to mirror wishlist changes.
        if (categoryOrigin != null && categoryOrigin == "HomeFragment") {
            fromHomeScreen = true
            topMenuPosition = bundle.getInt("topMenuPosition", 0)
            selectedProductSKU = bundle.getString("selectedProductSKU", "")
        }
    }

    /**
     * Drops the snackbar container so the destroyed view is not held. The other view fields are
     * reassigned on the next onStart.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        snackBarContainer = null
        System.gc()
    }

    /**
     * Opens the main-or-cart target with argument 1 when the screen can navigate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onGoToCartEvent(event: GoToCartEvent) {
        if (isReadyForNavigation && activity != null && activity != null) {
            (activity as BaseActivity).openMainOrCart(1)
        }
    }

    final override fun onResume() {
        super.onResume()
        if (shouldAnimateHeader) {
            headerAppBar!!.animate().translationY(0f).setDuration(400L).withLayer()
            stickyHeaderContainer!!.animate().translationY(0f).setDuration(400L).withLayer()
        }
    }

    /**
     * Adds an "InstanceSaved" flag to the saved state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("InstanceSaved", true)
    }

    /**
     * Builds the whole screen each time it starts. It checks the slug, creates the presenter once,
     * looks up the views, attaches the listeners, shows the shimmer on the first load, requests
     * the banner, registers for events, then loads or rebinds the product. A missing slug leaves
     * immediately.
     */
    final override fun onStart() {
        super.onStart()
        if (productReviewSlug!!.isEmpty()) {
            showErrorAndExit(getString(R.string.label_cantRetrieveInformation))
            return
        }
        // The activity's data listener points at this fragment while it is started.
        if (activity != null) (activity as BaseActivity).dataListener = this
        if (activity != null) (activity as BaseActivity).initCart(null)
        currentFragment = this
        if (productDetailsModel == null) {
            productDetailsModel = ProductDetailPresenter(
                context,
                this,
                currentFragment,
                this,
                this
            )
        } else {
            // A presenter surviving from an earlier start means the data is already there, so the
            // shimmer is hidden right away.
            hideLoadingShimmer()
        }
        snackBarContainer = requireView().findViewById(R.id.clSnackBarContainer)
        headerAppBar = requireView().findViewById(R.id.ablHeader)
        stickyHeaderContainer = requireView().findViewById(R.id.flStickyHeaderProduct)
        val actionHeaderClose: ImageView = requireView().findViewById(R.id.ivActionClose)
        val actionHeaderShare: ImageView = requireView().findViewById(R.id.ivActionShare)
        val actionStickyHeaderClose: ImageView =
            stickyHeaderContainer!!.findViewById(R.id.ivActionClose)
        val actionStickyHeaderShare: ImageView =
            stickyHeaderContainer!!.findViewById(R.id.ivActionShare)
        scrollView = requireView().findViewById(R.id.nsvProductDetail)
        favoriteImage = requireView().findViewById(R.id.ivActionFavorite)
        actionCartContainer = requireView().findViewById(R.id.flActionCart)
        stickyFavoriteImage = stickyHeaderContainer!!.findViewById(R.id.ivActionFavorite)
        stickyActionCartContainer = stickyHeaderContainer!!.findViewById(R.id.flActionCart)
        headerTitle = requireView().findViewById(R.id.tvHeaderProductDetailTitle)
        descriptionText = requireView().findViewById(R.id.tvProductDescription)
        priceText = requireView().findViewById(R.id.tvProductPrice)
        promoPriceText = requireView().findViewById(R.id.tvProductPromoPrice)
        pricePerUnitText = requireView().findViewById(R.id.tvProductPricePerUnit)
        promoPointsText = requireView().findViewById(R.id.tvProductPromoPoints)
        promoPriceText!!.visibility = View.GONE
        discountContainer = requireView().findViewById(R.id.llDiscount)
        taxlessEventOfferContainer = requireView().findViewById(R.id.llTaxlessEventOffer)
        taxlessEventBeforeContainer = requireView().findViewById(R.id.llTaxlessEventBefore)
        taxlessEventPriceLabel = requireView().findViewById(R.id.tvTaxlessEventPriceLabel)
        installmentsText = requireView().findViewById(R.id.tvInstallments)
        paymentMethodText = requireView().findViewById(R.id.tvPaymentMethod)
        galleryPager = requireView().findViewById(R.id.vpProductGallery)
        galleryTabs = requireView().findViewById(R.id.tablGallery)
        mainDropdownContainer = requireView().findViewById(R.id.llMainGeneralDropdownContainer)
        generalDropdownContainer = requireView().findViewById(R.id.llGeneralDropdownContainer)
        variationDetailText = requireView().findViewById(R.id.tvVariationDetail)
        // When the store shows available stock, the stock-aware quantity layout is used, the plain
        // one is hidden and the variant dropdown gets a 10-pixel top margin. Otherwise the plain
        // layout is used.
        val isQuantityChooserEnabled = StoreSessionCache.getInstance().isAvailableStockShown
        if (isQuantityChooserEnabled) {
            requireView().findViewById<View>(R.id.llQuantityContainer).visibility = View.GONE
            quantityContainer = requireView().findViewById(R.id.llQuantityContainerStockAvailable)
            val p = mainDropdownContainer!!.layoutParams as RelativeLayout.LayoutParams
            p.setMargins(0, 10, 0, 0)
            mainDropdownContainer!!.layoutParams = p
        } else {
            requireView().findViewById<View>(R.id.llQuantityContainerStockAvailable).visibility =
                View.GONE
            quantityContainer = requireView().findViewById(R.id.llQuantityContainer)
        }
        val decreaseQuantity: LinearLayout = quantityContainer!!.findViewById(R.id.llDecrease)
        val increaseQuantity: LinearLayout = quantityContainer!!.findViewById(R.id.llIncrease)
        itemQuantityText = quantityContainer!!.findViewById(R.id.tvItemQuantity)
        stockQuantityText = quantityContainer!!.findViewById(R.id.tvStockQuantity)
        campaignVoucherContainer = requireView().findViewById(R.id.flCampaignVoucherContainer)
        shippingContainer = requireView().findViewById(R.id.flShippingContainer)
        productSizesView = requireView().findViewById(R.id.itemProductSizes)
        productSizesView!!.visibility = View.GONE
        nowTwelveView = requireView().findViewById(R.id.itemNowTwelve)
        nowTwelveView!!.visibility = View.GONE
        productRuleView = requireView().findViewById(R.id.itemProductRule)
        productRuleView!!.visibility = View.GONE
        nowTwelveText = requireView().findViewById(R.id.tvNowTwelve)
        productReviewsView = requireView().findViewById(R.id.itemProductReviews)
        sellerRatingTitle = productReviewsView!!.findViewById(R.id.tvListRatingSellerTitle)
        sellerStars = productReviewsView!!.findViewById(R.id.tvListRatingSellerStars)
        sellerRatingBar = productReviewsView!!.findViewById(R.id.rbListRatingSellerReviews)
        sellerReviewsCount = productReviewsView!!.findViewById(R.id.tvListRatingSellerReviewsCount)
        emptyReviewsPdpView = requireView().findViewById(R.id.itemProductReviewsEmpty)
        sellerReviewsView = requireView().findViewById(R.id.itemSellerReviews)
        sentByGalnevikReviewsView = requireView().findViewById(R.id.itemSentByGalnevikReviews)
        soldByGalnevikReviewsView = requireView().findViewById(R.id.itemSentSoldByGalnevikReviews)
        sellerReviewsView!!.visibility = View.GONE
        sentByGalnevikReviewsView!!.visibility = View.GONE
        soldByGalnevikReviewsView!!.visibility = View.GONE
        otherSellersView = requireView().findViewById(R.id.itemOtherSellers)
        cmrFalabellaCardView = requireView().findViewById(R.id.itemCmrFalabellaCard)
        val differentialsContainer: FrameLayout =
            requireView().findViewById(R.id.flDifferentialsContainer)
        refurbishedDifferentialView =
            differentialsContainer.findViewById(R.id.differentialContainer1)
        plusDifferentialView = differentialsContainer.findViewById(R.id.differentialContainer2)
        internationalDifferentialView =
            differentialsContainer.findViewById(R.id.differentialContainer3)
        warrantyDifferentialView = differentialsContainer.findViewById(R.id.differentialContainer4)
        simpleImageCmsContainer = requireView().findViewById(R.id.flSimpleImageCMSContainer)
        similarSponsoredContainer =
            requireView().findViewById(R.id.llSimilarSponsoredProductsContainer)
        similarSponsoredTitleText = requireView().findViewById(R.id.tvSimilarSponsoredProducts)
        similarSponsoredRecycler = requireView().findViewById(R.id.rvSimilarSponsoredProduct)
        personalizedRecommendationsContainer =
            requireView().findViewById(R.id.llPersonalizedRecommendations)
        personalizedRecommendationsTitleText =
            requireView().findViewById(R.id.tvPersonalizedRecommendations)
        personalizedRecommendationsRecycler =
            requireView().findViewById(R.id.rvPersonalizedRecommendations)
        bottomBarContainer = requireView().findViewById(R.id.llBottomBarContainer)
        internationalPayPalContainer = requireView().findViewById(R.id.flInternationalProductsPayPal)
        forcePaymentEmbeddedWebview = requireView().findViewById(R.id.wvForcePayment)
        loadingAnimation = requireView().findViewById(R.id.lottieLoading)
        shippingLoadingAnimation = requireView().findViewById(R.id.lottieShippingLoading)
        paymentPlanContainer = requireView().findViewById(R.id.llPaymentPlanItemContainer)
        paymentPlanDetailText = requireView().findViewById(R.id.tvPaymentPlanDetail)
        paymentPlanAmountText = requireView().findViewById(R.id.tvPaymentPlanDetailAmount)
        bannerImage = requireView().findViewById(R.id.ivBanner)
        sellerProductContainer = requireView().findViewById(R.id.llSellerProduct)
        sellerProductsRecycler = requireView().findViewById(R.id.rvSellerProducts)
        reviewBelowProductNameContainer =
            requireView().findViewById(R.id.llReviewBelowProductName)
        couponsSellerView = requireView().findViewById(R.id.itemCouponBySellerSkusInclude)
        couponsRecycler = requireView().findViewById(R.id.rvCouponsBySeller)
        totalCouponsText = requireView().findViewById(R.id.tvTotalCoupons)
        productRatingBar = requireView().findViewById(R.id.ratingBar)
        ratingText = requireView().findViewById(R.id.tvRating)
        totalReviewsText = requireView().findViewById(R.id.tvTotalReviews)
        recommendedComposeView = requireView().findViewById(R.id.composeVRecommendedGalnevik)
        headerTitle!!.setOnClickListener(this)
        actionHeaderClose.setOnClickListener(this)
        favoriteImage!!.setOnClickListener(this)
        actionHeaderShare.setOnClickListener(this)
        actionStickyHeaderClose.setOnClickListener(this)
        stickyFavoriteImage!!.setOnClickListener(this)
        actionStickyHeaderShare.setOnClickListener(this)
        paymentPlanContainer!!.setOnClickListener(this)
        generalDropdownContainer!!.setOnClickListener(this)
        decreaseQuantity.setOnClickListener(this)
        increaseQuantity.setOnClickListener(this)
        campaignVoucherContainer!!.setOnClickListener(this)
        shippingContainer!!.setOnClickListener(this)

        refurbishedDifferentialView!!.setOnClickListener(this)
        plusDifferentialView!!.setOnClickListener(this)
        internationalDifferentialView!!.setOnClickListener(this)
        warrantyDifferentialView!!.setOnClickListener(this)
        reviewBelowProductNameContainer!!.setOnClickListener(this)

        productReviewsView!!.findViewById<View>(R.id.llListRatingSeller).setOnClickListener(this)
        emptyReviewsPdpView!!.findViewById<View>(R.id.llListProductReviewsEmpty)
            .setOnClickListener(this)
        otherSellersView!!.findViewById<View>(R.id.llOtherSellersContainer)
            .setOnClickListener(this)
        // The CMS card is shown only when the CMS banner has at least one cell; its first cell
        // supplies the HTML title and the link.
        val landingCellsCms = AppUtils2.getCmrCardBanner()
        if (landingCellsCms != null && AppUtils.nonNullList(landingCellsCms.items).size > 0) {
            cmrFalabellaCardView!!.visibility = View.VISIBLE
            val title = (landingCellsCms.items[0] as LandingCell
            ).label
            AppUtils2.setHtmlText(
                cmrFalabellaCardView!!.findViewById(R.id.tvListNavItemTitle),
                title
            )
            cmrFalabellaHref = (landingCellsCms.items[0] as LandingCell
            ).href
            cmrFalabellaCardView!!.findViewById<View>(R.id.llCmrFalabellaContainer)
                .setOnClickListener(this)
        } else cmrFalabellaCardView!!.visibility = View.GONE
        bottomBarContainer!!.findViewById<View>(R.id.ivAddToCart).setOnClickListener(this)
        bottomBarContainer!!.findViewById<View>(R.id.btnBuy).setOnClickListener(this)
        bottomBarContainer!!.findViewById<View>(R.id.btnClickAndBuy)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.vBackToTopClickable).setOnClickListener(this)
        // When the presenter reports the bottom bar as disabled, the back-to-top button is shown
        // instead.
        if (!productDetailsModel!!.isBottomBarEnabled) {
            requireView().findViewById<View>(R.id.flBackToTopContainer).visibility = View.VISIBLE
        }
        try {
            scrollView!!.setOnScrollChangeListener(
                ProductDetailsScrollListener(
                    this
                )
            )
        } catch (e: Exception) {
            e.localizedMessage
        }
        requireView().findViewById<ImageView>(R.id.ivCloseShimmer)
            .setOnClickListener(this)
        addToCartIcon = requireView().findViewById(R.id.ivAddToCart)
        shimmerContainer = requireView().findViewById(R.id.shimmer_view_container)
        // Only the first load hides the content behind the shimmer; hideLoadingShimmer lifts it
        // when the first answer arrives.
        if (initialLoading) {
            scrollView!!.visibility = View.GONE
            addToCartIcon!!.visibility = View.GONE
            shimmerContainer!!.visibility = View.VISIBLE
            shimmerContainer!!.startShimmer()
        }
        bannerImage!!.visibility = View.GONE
        // The banner starts hidden; the presenter is asked for it with a new scroll listener.
        productDetailsModel!!.getBanner(
            ProductDetailsScrollListener(
                this
            )
        )
        AppUtils2.updateCartCounter(
            actionCartContainer,
            stickyActionCartContainer
        )
        // Registration is skipped when already registered, because a second register of the same
        // subscriber fails in EventBus.
        if (!EventBus.getDefault().isRegistered(
                this
            )
        ) {
            EventBus.getDefault().register(this)
        }
        AnalyticsTracker.getInstance().track(PageLoadingState.Started, "ProductDetail")
        // No product yet means a fetch whose result arrives in onProductLoaded. An already loaded
        // product is bound directly and its screen trace is started here instead.
        if (productDetailsModel!!.product == null) {
            productDetailsModel!!.getProductDetails(
                campaign,
                productReviewSlug,
                personalizations,
                sourceTag,
                adPosition,
                sourceQuery
            )
        } else {
            bindProductDetails()
            try {
                ScreenTracker.getInstance(context!!.applicationContext).track(1, getScreenTrace())
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    /**
     * Stops event delivery while the screen is not visible and closes the screen trace opened at
     * load.
     */
    final override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        ScreenTracker.getInstance(context!!.applicationContext).track(2, getScreenTrace())
    }

    /**
     * Sticky, so a payment result posted while this screen was stopped is delivered when it
     * registers again. The event is removed at once so it is handled only once. Canceled and Error
     * set paypalErrorFlag, and Success clears it and opens the success page. Every status ends in
     * a snackbar call, with an empty message for Success and unknown statuses.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun paymentEventReceived(event: PaymentResultEvent) {
        EventBus.getDefault().removeStickyEvent(
            PaymentResultEvent::class.java
        )
        var typeCode = SnackbarType.SNACKBAR_UNKNOW
        val message: String
        when (event.status.name) {
            "Canceled" -> {
                paypalErrorFlag = true
                typeCode = SnackbarType.SNACKBAR_ERROR
                message = getString(R.string.label_paypalCanceled)
            }
            "Error" -> {
                paypalErrorFlag = true
                typeCode = SnackbarType.SNACKBAR_ERROR
                message = getString(R.string.label_paypalError)
            }
            "Success" -> {
                paypalErrorFlag = false
                CheckoutNavigation.openSuccessPage(
                    activity as BaseActivity?, event.response, false, "")
                message = ""
            }
            else -> message = ""
        }
        AppUtils.showSnackbarSimple(
            context, typeCode, contentView, message,
            5000
        )
    }

    // A message left for the screen on its return (sticky) is simpleMessageEvent's, which reloads.
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun showMessageEvent(statusModel: TextSourceEvent) {
        // Delivered for plain, non-sticky posts. Any sticky copy of the same event type is also
        // cleared before the text is shown.
        EventBus.getDefault().removeStickyEvent(
            TextSourceEvent::class.java
        )
        AppUtils.showSnackbarSimple(
            context, statusModel.source, contentView, statusModel.text,
            5000
        )
    }

    /**
     * Receives the sticky TextSourceEvent, such as the one showErrorAndExit posts, when this
     * screen registers. It removes the event, reloads the product with listPosition as the
     * position argument and then shows the message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun simpleMessageEvent(statusModel: TextSourceEvent) {
        EventBus.getDefault().removeStickyEvent(
            TextSourceEvent::class.java
        )
        productDetailsModel!!.getProductDetails(
            campaign,
            productReviewSlug,
            personalizations,
            sourceTag,
            listPosition,
            sourceQuery
        )
        AppUtils.showSnackbarSimple(
            context, statusModel.source, contentView, statusModel.text,
            5000
        )
    }

    /**
     * Receives results from the presenter and the modals, told apart by type. Int 1001 or 1002 is
     * the new wishlist state (1001 turns it on). A String is the CVV for a click-and-buy order. A
     * TextSourceEvent is a message to show. A HashMap is the shipping form, which starts a fee
     * recalculation.
     */
    final override fun onObjectReceived(`object`: Any?) {
        var addWishlist = false
        if (`object` is Int) {
            val code = `object`
            if (code == 1001 || code == 1002) {
                if (code == 1001) {
                    addWishlist = true
                }
                favoriteImage!!.setImageResource(if (addWishlist) R.drawable.ic_fav_on else R.drawable.ic_fav_off)
                stickyFavoriteImage!!.setImageResource(if (!addWishlist) R.drawable.ic_fav_off else R.drawable.ic_fav_on)
                if (productDetailsModel!!.product != null) {
                    productDetailsModel!!.product.setInWishLists(addWishlist)
                }
                // The list screen is told about the new wishlist state only when a list position
                // was passed in.
                if (listPosition != -1) {
                    EventBus.getDefault().post(CountFlagEvent(listPosition, addWishlist))
                }
            }
        } else if (`object` is String) {
            // The CVV order uses the selected simple's SKU; with no simple selected the CVV is
            // dropped.
            if (productDetailsModel!!.firstSimple != null) {
                setBottomNavEnabled(true)
                AnalyticsTracker.getInstance().trackBuyNow(productDetailsModel!!.product.sku)
                productDetailsModel!!.placeClickAndBuyOrder(
                    productDetailsModel!!.firstSimple.sku, `object`, quantity
                )
            }
        } else if (`object` is TextSourceEvent) {
            showSnackbar(`object`.text, `object`.source, false)
        } else if (`object` is HashMap<*, *> && productDetailsModel != null) {
            // The shipping row is made INVISIBLE so it keeps its height while the loader plays.
            // The shipping block in bindProductDetails stops the loader and shows the row again
            // once the fees come back.
            val containerShipping: View? = shippingContainer
            if (containerShipping != null) {
                containerShipping.findViewById<View>(R.id.itemShipping)
                    .findViewById<View>(R.id.llListNavItemContainer).visibility = View.INVISIBLE
            }
            shippingLoadingAnimation!!.playAnimation()
            shippingLoadingAnimation!!.visibility = View.VISIBLE
            productDetailsModel!!.setFormFields(
                `object` as HashMap<String, Any>
            )
            productDetailsModel!!.calculateShippingFees()
        }
    }

    /**
     * The presenter's answer to the recommendations request. An empty list leaves the adapter
     * null, so the next bindProductDetails asks again.
     */
    final override fun onItemsLoaded(title: String?, xSellProductsList: List<*>?, isProductLoad: Boolean) {
        if (!isReadyForNavigation) return
        hideLoadingShimmer()
        if (isProductLoad && AppUtils.nonNullList(xSellProductsList).size > 0) {
            personalizedRecommendationAdapter = ProductCarouselAdapter(
                xSellProductsList,
                currentFragment,
                context,
                null
            )
            personalizedRecommendationsTitle = title
            bindPersonalizedRecommendations()
        }
    }

    /**
     * These three callbacks take no action on this screen.
     */
    final override fun onConfirmAddressProcessFinished(success: Boolean) {}

    final override fun onShippingQuotesTaxless(message: String, success: Boolean) {}

    final override fun onCalculateShipping(message: String, success: Boolean) {}

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The layout is inflated without attaching, since the fragment manager adds the view to the
     * container.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    final override fun onDetach() {
        super.onDetach()
    }

    final override fun onPause() {
        super.onPause()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
