package app.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.adapters2.OnClickDispatcher
import app.cache2.WishlistScopes
import app.cache2.addToWishlist
import app.cache2.removeFromWishlist
import app.collection.CollectionProductItem
import app.config.ProductBundleKeys
import app.di.AppUtils
import app.di.AppUtils2
import app.di.ColorRole
import app.di.NavigationEvent
import app.di.NavigationIcon
import app.marketplace.sellerdetail.SellerDetailPresenter
import app.ui.enums.PurchaseEvent
import app.ui.enums.ScreenName
import app.ui.enums.SnackbarType
import callbacks.ObjectListener
import callbacks.SimpleCallback
import callbacks.StatusListener
import com.galnevik.android.R
import com.galnevik.android.fragments.categories.ProductDetailsFragment
import com.galnevik.android.model.entities.CategoryNode
import com.galnevik.android.model.entities.StaticPageRepository
import com.galnevik.android.utils.GalnevikApplication
import com.galnevik.android.views.BaseActivity
import app.toolbar.ToolbarHelper
import indexing.AppIndexingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.product.Personalization
import java.util.HashMap

/**
 * Base class for fragments hosted in a BaseActivity. Its helpers check that activity is not null
 * and then cast it to BaseActivity, so a host activity of another type makes those casts throw
 * ClassCastException. A detached fragment turns most of these helpers into no-ops.
 */
abstract class BaseFragment : Fragment(), SimpleCallback, StatusListener {
    var presenter: SellerDetailPresenter? = null
    /**
     * This returns null while the fragment is detached. onDone and openStaticContent apply !! to
     * it, so they must only be called while the fragment is attached and the activity exposes a
     * controller.
     */
    val navController: NavController?
        get() = if (activity != null) {
            (activity as BaseActivity).navController
        } else null

    var itemName: String? = null
    var itemUrl: String? = null
    /**
     * The action is recomputed on every read from the current itemUrl and itemName. Any exception
     * from AppIndexingUtils.getAction yields null instead of propagating.
     */
    val appIndexAction
        get() = try {
            AppIndexingUtils.getAction(this.itemUrl, this.itemName)
        } catch (ex: Exception) {
            ex.localizedMessage
            null
        }
    /**
     * onStart overwrites this on every start with AppUtils.getCountryCode().
     */
    var sessionToken: String? = null
    /**
     * This is true only between onStart and onStop.
     */
    var isStarted = false
    /**
     * Resolved once and cached: the first read takes the fragment view, but the activity's
     * snackBarContainer wins when present. The cached value is cleared when the view is
     * destroyed.
     */
    var contentView: View? = null
        get() {
            // The value is re-resolved only while the field is null. If it resolves to null (no
            // view yet and no container), the next read tries again. A snackBarContainer that
            // appears after a non-null value has been cached is ignored until onDestroyView resets
            // the field.
            if (field == null) {
                field = view
                if (activity != null && (activity as BaseActivity).snackBarContainer != null) field =
                    (activity as BaseActivity).snackBarContainer
            }
            return field
        }
    /**
     * addProductToCart and addProductToCartWithCard set this. onStart clears it on every start.
     */
    @JvmField
    var productFragment: ObjectListener? = null
    fun hideNavigationBar() {
        if (activity != null) {
            val bottomNavigationView = (activity as BaseActivity).bottomNavigation
            // On tablets (R.bool.isTablet true) the bar is left as it is. showNavigationBar has no
            // such check.
            if (bottomNavigationView != null && !resources.getBoolean(R.bool.isTablet)
            ) {
                bottomNavigationView.visibility = View.GONE
            }
        }
    }

    /**
     * Logged-in users get a coroutine that calls addToWishlist. Everyone else is sent to
     * LOGIN_TABS. On the logged-in path, price must be non-null, because !! throws inside the
     * coroutine.
     */
    fun addProductToCart(
        sku: String?,
        name: String?,
        price: Double?,
        container: ViewGroup?,
        product: ProductDetailsFragment?,
        category: CategoryNode?
    ) {
        // These are stored before the login check, so they are set even when the login screen is
        // shown instead.
        anchorView = container
        productFragment = product
        if (AppUtils.isUserLoggedIn(context)) {
            // The coroutine runs in WishlistScopes.AppContextScope on the main dispatcher. This
            // fragment never cancels it.
            WishlistScopes.AppContextScope.launch(context = Dispatchers.Main) {
                addToWishlist(
                    this, sku, name, price!!, category,
                    FavoriteAddedCallback(this@BaseFragment) as (Boolean, String, CollectionProductItem?) -> Unit
                )
            }
        } else {
            val bundle = Bundle()
            bundle.putInt("currentTab", 0)
            bundle.putString("Source", "FavoritesMainFragment")
            launchScreen(bundle, ScreenName.LOGIN_TABS)
        }
    }

    /**
     * This holds the container from the last add or toggle call. This class never resets it.
     */
    @JvmField
    var anchorView: View? = null

    /**
     * This only asks BaseActivity to hide the keyboard. onDestroyView also calls it.
     */
    fun hideLoader() {
        if (activity != null) (activity as BaseActivity).hideKeyboard()
    }

    /**
     * The flag is passed unchanged to BaseActivity.hideLoadingBar. showSnackbar calls this with
     * false before showing its message.
     */
    fun setLoaderVisible(visible: Boolean) {
        if (activity != null) (activity as BaseActivity).hideLoadingBar(visible)
    }

    /**
     * The flag is passed unchanged to BaseActivity.showLoadingBar.
     */
    fun setBottomNavEnabled(enabled: Boolean) {
        if (activity != null) (activity as BaseActivity).showLoadingBar(enabled)
    }

    fun requestStaticContent(address: String) {
        // replace removes every occurrence, not just a leading one: "/sp/terms" becomes "terms",
        // and "/sp/a/sp/b" becomes "ab".
        val slug = address.replace("/sp/", "")
        val repository = StaticPageRepository(context, this)
        repository.getStaticContent(slug)
    }

    /**
     * Shows a grey back icon on the toolbar and wires its click to the given navigation event.
     */
    fun setupToolbar(toolbar: Toolbar, event: NavigationEvent?) {
        // When detached, the toolbar is left unstyled and gets no click listener.
        if (activity != null) {
            val baseActivity = activity as BaseActivity
            ToolbarHelper.styleNavigationIcon(NavigationIcon.BACK, ColorRole.GRAY_600, toolbar)
            toolbar.setNavigationOnClickListener(OnClickDispatcher(13, baseActivity, event))
        }
    }

    /**
     * This is an alias with behavior identical to setupToolbar.
     */
    fun setupBackToolbar(toolbar: Toolbar, event: NavigationEvent?) = setupToolbar(toolbar, event)

    /**
     * navigateUp is preferred when the activity has a NavController, with onBackPressed as the
     * fallback. Nothing happens when detached.
     */
    fun goBack() {
        if (activity != null) {
            val navigationController = (activity as BaseActivity).navController
            if (navigationController != null) {
                navigationController.navigateUp()
            } else {
                activity!!.onBackPressed()
            }
        }
    }

    fun openBrandListing(brandUrl: String, tag: String, facetsBlocked: HashMap<*, *>?) {
        facetsBlocked.toString()
        val result = Bundle()
        var finalSlug = brandUrl
        // Both values must be non-empty for listingType 6. For example, tag "sale" and brandUrl
        // "acme" give slug "sale/b/acme". Otherwise listingType is 1 and the slug is brandUrl
        // unchanged, even when it is empty.
        if (!brandUrl.isEmpty() && !tag.isEmpty()) {
            result.putInt("listingType", 6)
            finalSlug = "$tag/b/$brandUrl"
        } else {
            result.putInt("listingType", 1)
        }
        result.putString("slug", finalSlug)
        // brandName always gets the raw brandUrl, never the combined slug.
        result.putString("brandName", brandUrl)
        // The map may be null. When the bundle is serialized, its keys and values must be
        // Serializable too.
        result.putSerializable("filters", facetsBlocked)
        launchScreen(result, ScreenName.GENERAL_LANDING_PAGE)
    }

    /**
     * This uses listingType 3, with the slug passed through unchanged.
     */
    fun openCategoryListing(slug: String, facetsBlocked: HashMap<*, *>?) {
        facetsBlocked.toString()
        val result = Bundle()
        result.putInt("listingType", 3)
        result.putString("slug", slug)
        result.putSerializable("filters", facetsBlocked)
        launchScreen(result, ScreenName.GENERAL_LANDING_PAGE)
    }

    fun openCategoryOrSlugListing(
        slug: String,
        categoryId: String?,
        isBrand: Boolean,
        facetsBlocked: HashMap<*, *>?
    ) {
        facetsBlocked.toString()
        val result = Bundle()
        // listingType 6 requires both a non-empty slug and isBrand. For example, slug "" with
        // isBrand true falls to type 0, and then categoryId (possibly null) is added.
        if (slug.isNotEmpty() && isBrand) {
            result.putInt("listingType", 6)
        } else {
            result.putInt("listingType", 0)
            result.putString("categoryId", categoryId)
        }
        result.putString("slug", slug)
        result.putSerializable("filters", facetsBlocked)
        launchScreen(result, ScreenName.GENERAL_LANDING_PAGE)
    }

    /**
     * storeId is sent as the slug with listingType 2.
     */
    fun openFeaturedListing(storeId: String, facetsBlocked: HashMap<*, *>?) {
        facetsBlocked.toString()
        val result = Bundle()
        result.putInt("listingType", 2)
        result.putString("slug", storeId)
        result.putSerializable("filters", facetsBlocked)
        launchScreen(result, ScreenName.GENERAL_LANDING_PAGE)
    }

    /**
     * This uses listingType 4, with the slug passed through unchanged.
     */
    fun openSearchResults(slug: String, facetsBlocked: HashMap<*, *>?) {
        facetsBlocked.toString()
        val result = Bundle()
        result.putInt("listingType", 4)
        result.putString("slug", slug)
        result.putSerializable("filters", facetsBlocked)
        launchScreen(result, ScreenName.GENERAL_LANDING_PAGE)
    }

    /**
     * Every open* helper ends here. When detached, the request is dropped without error, and a
     * null bundle or screen is passed through to navigateTo.
     */
    fun launchScreen(result: Bundle?, screen: ScreenName?) {
        if (activity != null) {
            (activity as BaseActivity).navigateTo(result, screen)
        }
    }

    /**
     * view is null before onCreateView and after onDestroyView, and that null is passed into
     * AppUtils2.isFragmentReady.
     */
    val isViewReady: Boolean
        get() = AppUtils2.isFragmentReady(this, view)

    /**
     * Nothing happens unless isReadyForNavigation holds. The message goes to contentView, so when
     * BaseActivity has a snackBarContainer it is attached there rather than to this fragment's
     * view. Any exception is printed and skips the remaining steps without reaching the caller.
     */
    fun showSnackbar(message: String?, type: SnackbarType?, popBack: Boolean) {
        try {
            if (!isReadyForNavigation) {
                return
            }
            setLoaderVisible(false)
            AppUtils.showSnackbarSimple(context, type, contentView, message, 5000)
            if (popBack && activity != null) {
                // This pops the activity's support fragment manager, not the childFragmentManager
                // or the NavController.
                activity!!.supportFragmentManager.popBackStack()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun openProductDetails(sku: String?, personalization: Personalization?) {
        var sku = sku
        sku = sku ?: ""
        // A null sku is turned into "", so both null and empty return without navigating.
        if (sku.isEmpty()) return
        val results = Bundle()
        results.putString("title", "")
        results.putString(ProductBundleKeys.SKU, sku)
        // Personalization is added only when present, so the destination sees the key as absent
        // rather than null.
        if (personalization != null) {
            results.putSerializable(ProductBundleKeys.PERSONALIZATION, personalization)
        }
        launchScreen(results, ScreenName.PRODUCT_DETAILS)
    }

    fun openProductDetailsWithAd(
        sku: String?,
        sourceTag: String?,
        sourceQuery: String?,
        listPosition: Int?,
        adPosition: Int?
    ) {
        var sku = sku
        sku = sku ?: ""
        if (sku.isEmpty()) return
        val results = Bundle()
        results.putString("title", "")
        results.putString(ProductBundleKeys.SKU, sku)
        results.putString(ProductBundleKeys.SOURCE_TAG, sourceTag)
        results.putString(ProductBundleKeys.SOURCE_QUERY, sourceQuery)
        // listPosition and adPosition must be non-null: !! throws before any navigation. sourceTag
        // and sourceQuery may be null.
        results.putInt("listPosition", listPosition!!)
        results.putInt("adPosition", adPosition!!)
        launchScreen(results, ScreenName.PRODUCT_DETAILS)
    }

    /**
     * This requires both the AppUtils2 readiness check and an attached activity.
     */
    val isReadyForNavigation: Boolean
        get() = (isViewReady
                && activity != null)

    override fun onDone() {
        // This requires an attached fragment whose current destination defines this action.
        // Otherwise NavController.navigate throws IllegalArgumentException.
        navController!!.navigate(R.id.action_homeTabs_to_dailyCheckIn, null, null)
    }

    fun refreshCartCount() {
        val cartCount: Int = GalnevikApplication.retryCount!!
        // When detached, this returns without touching the badge.
        if (activity == null) return
        (activity as BaseActivity).updateCartBadge()
    }

    override fun onStatusChanged(status: String?, showModal: Boolean?) {
        // showModal must be non-null because of !!. When it is true, a MarkdownTextButtonModal
        // shows status with a got-it button. Exceptions are swallowed, for example requireActivity
        // when detached, or show after state has been saved. When it is false, status becomes an
        // error snackbar that does not pop the back stack.
        if (showModal!!) {
            try {
                val bundle = Bundle()
                bundle.putString("description", status)
                bundle.putString("buttonText", getString(R.string.label_gotIt))
                bundle.putString("extraDescription", "")
                bundle.putInt("imageResource", R.drawable.modal_legales)
                val modal = MarkdownTextButtonModal()
                modal.arguments = bundle
                modal.show(requireActivity().supportFragmentManager, "")
            } catch (ex: Exception) {
                ex.localizedMessage
            }
        } else {
            showSnackbar(status, SnackbarType.SNACKBAR_ERROR, false)
        }
    }

    /**
     * contentView is reset so that the next view re-resolves it, instead of keeping a reference to
     * the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideLoader()
        contentView = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val currentFragment: String? = tag
    }

    override fun onStart() {
        super.onStart()
        // This clears any listener stored by an earlier add call on each restart.
        productFragment = null
        isStarted = true
        sessionToken = AppUtils.getCountryCode()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    fun showNavigationBar() {
        if (activity != null) {
            val navigationBar = (activity as BaseActivity).bottomNavigation
            // Unlike hideNavigationBar, this also acts on tablets.
            navigationBar?.visibility = View.VISIBLE
        }
    }

    fun clearScreenLoader() {
        if (activity != null) {
            (activity as BaseActivity).showProgressDialog(null)
        }
    }

    fun showProcessingLoader() {
        if (activity != null) {
            val activity = activity as BaseActivity?
            val bundle = Bundle()
            bundle.putSerializable(
                "screenLoaderType",
                PurchaseEvent.PROCESSING_PURCHASE
            )
            activity!!.showProgressDialog(bundle)
        }
    }

    /**
     * path is stored under both staticContent and slug. The title is replaced with label_invoice
     * when the current destination is createInvoiceFragment. That check uses navController!!, so
     * an attached activity without a controller throws here.
     */
    fun openStaticContent(path: String, title: String, cms: Boolean) {
        val result = Bundle()
        result.putString("staticContent", path)
        result.putString("staticContentTitle", title)
        result.putString("slug", path)
        if (activity != null) {
            if (navController!!.currentDestination?.id == R.id.createInvoiceFragment) {
                result.putString(
                    "staticContentTitle", getString(R.string.label_invoice)
                )
            }
        }
        // When cms is true, StaticPageFragment is added as a child and committed with
        // commitAllowingStateLoss. It can therefore be committed after state is saved, but it may
        // be lost on restore. Otherwise the request goes through launchScreen.
        if (cms) {
            childFragmentManager.beginTransaction().add(
                StaticPageFragment.newInstance(result),
                StaticPageFragment::class.java.simpleName
            ).commitAllowingStateLoss()
        } else {
            launchScreen(result, ScreenName.GENERAL_CONTENT_STATIC)
        }
    }

    @JvmField
    var parentFragment: BaseFragment? = null

    /**
     * Adds a product to the cart; a user who is not logged in is sent to the login screen instead.
     *
     * @param sku Product sku to insert.
     * @param name  Name of the product
     * @param price price of the product
     */
    fun addProductToCart(sku: String?, name: String?, price: Double?, container: ViewGroup?) {
        // Delegates with no product listener and no category.
        addProductToCart(sku, name, price, container, null, null)
    }

    /**
     * Unlike addProductToCart, this has no login check and always calls removeFromWishlist. price
     * must be non-null inside the coroutine. FavoriteToggleCallback must implement (Boolean,
     * String) -> Unit for the unchecked cast to succeed.
     */
    fun addProductToCartWithCard(
        sku: String,
        price: Double?,
        container: CardView?,
        product: ProductDetailsFragment?,
        category: CategoryNode?
    ) {
        // The product and container are stored before the coroutine starts, in the same way as in
        // addProductToCart.
        productFragment = product
        anchorView = container
        WishlistScopes.AppContextScope.launch(context = Dispatchers.Main) {
            removeFromWishlist(
                this, sku, price!!, category,
                FavoriteToggleCallback(this@BaseFragment) as (Boolean, String) -> Unit
            )
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
