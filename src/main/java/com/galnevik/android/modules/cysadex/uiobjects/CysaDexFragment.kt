/*
 * Runs a product listing screen. It reads the listing settings from the fragment arguments and
 * builds a CatalogListBuilder with the argument filters and a request path. It then binds the
 * builder's adapter and cells to a grid RecyclerView. The builder reports back through
 * onFlagsChanged, onDetailsResult and onDetailsUpdated. onFlagsChanged hands off to showProducts
 * or showEmptyState, which set the toolbar title and item count, the filter buttons and the empty
 * view. Between loads, currentOffset, currentPage, isStopped and the saved listState decide three
 * things: whether a result is ignored, whether it is spliced into the bound adapter or replaces
 * it, and whether the scroll position is kept. EventBus subscriptions are registered in onStart
 * and unregistered in onStop, and onDestroyView cancels the repository job before dropping the
 * builder and the binding.
 */
package com.galnevik.android.modules.cysadex.uiobjects

import extensions.setAccessibilityLabel
import analytics.AnalyticsEvent
import app.analytics.ScreenEventLogger
import androidx.lifecycle.LiveData
import app.coroutines3.ShippingCacheImpl
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galnevik.android.databinding.FragmentGeneralContentBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fragment.BaseHiltFragment
import bindings.ButtonsPlpBinding
import callbacks.MultiEventListener
import callbacks.ObjectListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.appupdate.h_2
import com.galnevik.android.R
import com.galnevik.android.model.cms.ResourceImageModel
import com.galnevik.android.model.cms.TopMenuItem
import com.galnevik.android.model.customer.OrderLineItem
import com.galnevik.android.model.entities.ProductSearchBuilder
import com.galnevik.android.model.entities.ProductSummary
import com.galnevik.android.model.realm.UserPreferenceStore
import com.galnevik.android.views.BaseActivity
import com.galnevik.android.views.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config.RemoteConfigKeys
import constants.ListingTypes
import app.events.BackToTopEvent
import app.events.CountFlagEvent
import events.GoToMyAccountEvent
import app.events.ToggleEvent
import app.events.TextSourceEvent
import events.TopMenuRequestEvent
import app.di.StoreSessionCache
import app.di.AppUtils
import app.di.AppUtils2
import app.di.MemoryCacheManager
import com.google.firebase.appindexing.FirebaseUserActions
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import cysadex.CysaDexClickListener
import cysadex.CysaDexScrollListener
import cysadex.CysaDexSpanLookup
import cysadex.SortMenuListener
import country.settings.Country
import app.ui.enums.ScreenName
import app.ui.enums.SnackbarType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.catalog3.CatalogListBuilder
import app.payment.CatalogRepository
import app.ui.ClickDispatcher
import app.modal.VariantsBottomSheet
import app.events.QueryEvent
import events.PageLoadingState
import app.adapters.LottieViewHolder

/**
 * The fragment is passed to CatalogListBuilder in two constructor slots and is the click listener
 * of the empty state's clean-filters button. Results of the builder's work therefore come back
 * through the override methods below rather than as return values.
 */
open class CysaDexFragment : BaseHiltFragment(4), ObjectListener, View.OnClickListener,
    MultiEventListener {

    /**
     * Read from the arguments. It becomes the builder's clearOnLoad flag. When searchCategory is
     * also non-empty, the toolbar title and the empty-state title are prefixed with the search
     * category.
     */
    var hideTopLandingContent: Boolean = false
    @JvmField var categoryDialog: filters.CategoryFilterDialog? = null
    /**
     * Empty when the argument is absent. onObjectReceived uses its emptiness to choose between the
     * "Category name: " and "Search query: " tracking texts, and a null value there would throw.
     */
    @JvmField var searchCategory: String? = null
    /**
     * Set to -1 when the argument is absent. Type 7 posts the top-menu events, hides the toolbar
     * and filter buttons, skips the second scroll listener and skips the active-filter empty check
     * in showProducts.
     */
    @JvmField var listingType: Int? = null
    /**
     * Reset to 0 on each view creation and incremented before every fresh load started here.
     * showProducts ignores any result whose page is lower than this value; with offset 2, a late
     * result for page 1 is dropped.
     */
    @JvmField var currentOffset: Int = 0
    var slug: String? = null
    /**
     * Replaced by the R.integer.itemsPerRow resource in onViewCreated. It is the span count of
     * every GridLayoutManager built in showProducts and the builder's column count.
     */
    @JvmField var itemsPerRow: Int? = 2
    /**
     * Set in onPause and cleared in onStart and onResume. While true, resumeContent does nothing;
     * onResume uses it to reload the order progress only after a real pause.
     */
    var isPaused = false

    /**
     * Raw map taken from the arguments. Its keys are cast to String when copied into the builder's
     * filter state and when appended as query parameters.
     */
    @JvmField var filters: HashMap<*, *>? = null
    /**
     * Set to true before each product load that this fragment starts.
     */
    @JvmField var pendingLoad = false

    @Inject
    lateinit var repositoryRef: CatalogRepository

    /**
     * Created in onViewCreated whenever it is null and set back to null in onDestroyView. Most
     * methods dereference it with !!, so they assume a live view.
     */
    @JvmField
    var presenter5: CatalogListBuilder? = null

    @Inject
    lateinit var analyticsTracker: ScreenEventLogger

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var filterOptions: LiveData<*>

    /**
     * The layout manager state written by saveLayoutState and handed to
     * AppUtils2.restoreScrollState after the list is rebound.
     */
    var listState: Parcelable? = null
    /**
     * Set in onStop. The next showProducts then rebinds the whole adapter instead of splicing a
     * page and clears the flag again.
     */
    var isStopped = false
    /**
     * Built in onCreateView and cleared in onDestroyView; the !! uses elsewhere rely on the view
     * being alive.
     */
    @JvmField var binding: FragmentGeneralContentBinding? = null

    /**
     * Both listeners are removed in onDestroyView. The second one is attached only for listing
     * types other than 7.
     */
    val scrollListener = CysaDexScrollListener(this, 0)
    val scrollStateListener = CysaDexScrollListener(this, 1)

    var brandName: String? = null
    /**
     * True only when showOrder is set, the store has a non-empty sale campaign list and the user
     * is logged in. It is copied to the builder as showDailyCheckIn and adds the daily check-in
     * cell on rebind.
     */
    var hasSaleCampaign = false
    /**
     * Worked out once per view in onViewCreated, then copied to the builder and used to append the
     * "adBanner" cell on rebind.
     */
    var showAdBanner = false
    var showOrder: Boolean = false
    /**
     * Defaults to true. When true, the bottom navigation is disabled at the end of view setup.
     */
    var showProgress = true
    /**
     * When present, the builder's page content is taken from this item's content instead of from a
     * product load.
     */
    var topMenu: TopMenuItem? = null

    /**
     * Created only when showOrder is true. Its paging is reset to DEFAULT_VALUE before each reload
     * triggered from this fragment.
     */
    var orderProgressView: OrderProgressLoader? = null

    @JvmField var pendingAction: VariantsBottomSheet? = null
    var selectedSlug: String? = null
    /**
     * Index just past the last bound cell of a paged list; 0 means a fresh list. In showProducts,
     * a non-zero value makes the cell at currentPage - 1 be removed before the new page is
     * announced to the adapter.
     */
    @JvmField var currentPage = 0
    /**
     * Compared with DEFAULT_VALUE in showEmptyState to offer the clean-filters button. It is reset
     * to 0 whenever the filter controls are disabled.
     */
    var activeFilterCount = 0

    /** The catalog's title, as CatalogListBuilder.updateCatalogTitle reports it. */
    var catalogTitle: String? = null

    companion object {
        /**
         * Used as the reset value for the order progress page and page count and as the threshold
         * for the active filter count.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Inflates the layout and builds both view bindings by hand from child ids. Every id listed
     * must exist, or findRequiredView throws with the resource name. The buttons binding receives
     * buttonsLayout twice, once as its root and once as its container.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_general_content, container, false)
        val buttonsView = findRequiredView(view, R.id.buttonsPLP)
        val buttonsLayout = buttonsView as ConstraintLayout
        val buttonsBinding = ButtonsPlpBinding(
            buttonsLayout,
            buttonsLayout,
            findRequiredView(buttonsView, R.id.flCategories) as FrameLayout,
            findRequiredView(buttonsView, R.id.flFilter) as FrameLayout,
            findRequiredView(buttonsView, R.id.flSortBy) as FrameLayout,
            findRequiredView(buttonsView, R.id.guideline1) as Guideline,
            findRequiredView(buttonsView, R.id.guideline2) as Guideline,
            findRequiredView(buttonsView, R.id.tvCategories) as TextView,
            findRequiredView(buttonsView, R.id.tvFilter) as TextView,
            findRequiredView(buttonsView, R.id.tvFilterAlert) as TextView,
            findRequiredView(buttonsView, R.id.tvSortBy) as TextView,
            findRequiredView(buttonsView, R.id.vDivider1),
            findRequiredView(buttonsView, R.id.vDivider2)
        )
        // The inflated root must be a RelativeLayout, or the cast throws. The returned view is
        // that same root.
        val newBinding = FragmentGeneralContentBinding(
            view as RelativeLayout,
            buttonsBinding,
            findRequiredView(view, R.id.flBackToTopContainer) as FrameLayout,
            findRequiredView(view, R.id.llEmptyStateContainer) as LinearLayout,
            findRequiredView(view, R.id.rvGeneralContent) as RecyclerView,
            findRequiredView(view, R.id.toolbar) as MaterialToolbar,
            findRequiredView(view, R.id.vBackToTopClickable)
        )
        binding = newBinding
        return newBinding.root as RelativeLayout
    }

    /**
     * Finds a required child view or throws when it is missing.
     */
    private fun findRequiredView(parent: View, id: Int): View =
        androidx.viewbinding.ViewBindings.findChildViewById<View>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Gives the shared session cache a new, empty extras map each time the fragment is created,
     * before any view exists.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StoreSessionCache.getInstance().extras = HashMap()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, an error snackbar is shown and setup stops before the builder,
        // listeners and toolbar are set up.
        val bundle = arguments
        if (bundle == null) {
            showSnackbar("Error", SnackbarType.SNACKBAR_ERROR, false)
            return
        }

        // Defaults applied here: slug and searchCategory become empty strings, listingType becomes
        // -1, and showProgress becomes true.
        hideTopLandingContent = bundle.getBoolean("hideTopLandingContent", false)
        slug = bundle.getString("slug", "")
        listingType = bundle.getInt("listingType", -1)
        searchCategory = bundle.getString("searchCategory", "")
        brandName = bundle.getString("brandName", "")
        topMenu = bundle.getSerializable("topMenu") as TopMenuItem?
        showOrder = bundle.getBoolean("showOrder", false)
        showProgress = bundle.getBoolean("showProgress", true)
        filters = bundle.getSerializable("filters") as HashMap<*, *>?
        selectedSlug = bundle.getString("selectedSlug")

        // For listing type 7, the top menu item is posted on the bus. A top-menu request is also
        // posted when the memory cache holds no list for TopMenuCacheKey.
        if (listingType == 7) {

            EventBus.getDefault()
                .post(
                    h_2(
                        28,
                        topMenu
                    )
                )

            // Only a null cache result triggers the request; a cached empty list counts as
            // present.
            if (MemoryCacheManager.getInstance()
                    .get(
                        "TopMenuCacheKey",
                        5,
                        CmsContentListTypeToken().type
                    ) as List<*>? == null
            ) {
                EventBus.getDefault().post(TopMenuRequestEvent())
            }
        }
        // Taken from resources, so it can differ per screen configuration, and it replaces the
        // field's initial value of 2.
        itemsPerRow = resources.getInteger(R.integer.itemsPerRow)

        if (showOrder) {
            val sessionMgr = StoreSessionCache.getInstance().storeSettings
            val saleCampaignList = sessionMgr.storeModel.saleRuleCampaignList
            // Example: showOrder is true and the user is logged in with one campaign, so
            // hasSaleCampaign is true. With an empty or null list it is false whatever the login
            // state.
            hasSaleCampaign =
                !saleCampaignList.isNullOrEmpty() && AppUtils.isUserLoggedIn(context)
        }

        // The banner needs four things in turn: the session's ads flag, the "show_ad_home" remote
        // boolean, an ad unit id mapped to the country code, and a non-empty remote config string
        // under that id. Missing any one of them yields false.
        showAdBanner = if (StoreSessionCache.getInstance().isAdsBannerEnabled) {
            val showAdBannerRemoteConfig = FirebaseRemoteConfig.getInstance().getBoolean("show_ad_home")
            val adUnitId = RemoteConfigKeys.adBannerIdsByCountry[country.code] as String?
            val adTemplate = if (adUnitId.isNullOrEmpty()) {
                null
            } else {
                FirebaseRemoteConfig.getInstance().getString(
                    adUnitId
                )
            }
            (showAdBannerRemoteConfig && !adTemplate.isNullOrEmpty())
        } else {
            false
        }

        // Because onDestroyView nulls presenter5, a new builder is made for every new view, and it
        // is fed the argument values parsed above.
        if (presenter5 == null) {
            presenter5 = CatalogListBuilder(
                requireActivity(),
                slug ?: "",
                listingType,
                itemsPerRow ?: 2,
                this,
                this,
                repositoryRef
            )

            // The builder has this fragment as its view from the constructor.
            presenter5?.apply {
                clearOnLoad = hideTopLandingContent
                searchQuery = searchCategory
                this.brandName = this@CysaDexFragment.brandName

                // Copies the filters received in the arguments into the presenter's filter state.
                filters?.let { filterMap ->
                    for ((rawKey, value) in filterMap) {
                        // A key that is not a String throws ClassCastException. The sales-campaign
                        // key and "skus" both feed the skus filter. "brand" accepts a list,
                        // keeping its String entries, or a single String, and ignores other types.
                        // Any unknown key goes to selectedFilters, where a null value throws.
                        val key = rawKey as String
                        when (key) {
                            "in_sales_season_campaign" -> filterState.filterBuilder.skus(value.toString())
                            "boom_filter" -> filterState.filterBuilder.boom(value.toString())
                            "sortBy" -> filterState.sortBy = value.toString()
                            "skus" -> filterState.filterBuilder.skus(value.toString())
                            "brand" -> if (value is ArrayList<*>) {
                                filterState.filterBuilder.brand(value.filterIsInstanceTo(ArrayList<String>()))
                            } else if (value is String) {
                                filterState.filterBuilder.brand(listOf(value))
                            }
                            "price" -> filterState.filterBuilder.rangePrice(value.toString())
                            "galnevik_plus_filter" -> filterState.filterBuilder.galnevikPlus(value.toString())
                            "is_international" -> filterState.filterBuilder.international(value.toString())
                            else -> filterState.selectedFilters.put(key, value!!)
                        }
                    }
                }

                // Builds the request path for category (0) or search (2) listings.
                repository.requestPath = when (repository.listingType) {
                    // Example: slug "shoes" with filters {sortBy=price} gives
                    // "/c/shoes?sortBy=price". Non-String filter values become empty parameters.
                    0 -> {
                        val builder = Uri.Builder().encodedPath("/c/").appendEncodedPath(slug)
                        filters?.let { filterMap ->
                            for ((key, value) in filterMap) {
                                builder.appendQueryParameter(key as String, (value as? String) ?: "")
                            }
                        }
                        // Decoding undoes the percent-encoding that appendQueryParameter applied,
                        // so the stored path holds the values as given.
                        URLDecoder.decode(builder.build().toString(), "UTF-8")
                    }
                    // The slug is inserted as it stands, with no encoding.
                    2 -> "/search?q=$slug"
                    else -> ""
                }

                this.selectedSlug = this@CysaDexFragment.selectedSlug
                showDailyCheckIn = hasSaleCampaign
                this.showAdBanner = this@CysaDexFragment.showAdBanner
                // The injected filter options are handed to the builder as its filter
                // configuration.
                filterConfig = filterOptions
            }
        }
        // Observation is tied to the view lifecycle, so it stops when this view is destroyed and
        // starts again on the next view.
        presenter5!!.observeData(viewLifecycleOwner)

        if (showOrder) {
            if (orderProgressView == null) {
                orderProgressView = OrderProgressLoader(
                    this@CysaDexFragment,
                    context
                )
            }
        }

        // Starting from 0 means the first product load below runs with offset 1.
        currentOffset = 0
        ((binding!!.buttonsPLP as ButtonsPlpBinding).primaryButton as FrameLayout)
            .setOnClickListener(CysaDexClickListener(this, 0))
        ((binding!!.buttonsPLP as ButtonsPlpBinding).secondaryButton as FrameLayout)
            .setOnClickListener(CysaDexClickListener(this, 1))
        (binding!!.vBackToTopClickable as View).setOnClickListener(CysaDexClickListener(this, 2))

        (binding!!.rvGeneralContent as RecyclerView).itemAnimator = null
        (binding!!.rvGeneralContent as RecyclerView).addOnScrollListener(scrollListener)
        // For type 7 only the first scroll listener is attached; onDestroyView removes both either
        // way.
        if (listingType != 7) {
            (binding!!.rvGeneralContent as RecyclerView).addOnScrollListener(scrollStateListener)
        }

        (binding!!.toolbar as MaterialToolbar).let { toolbar ->
            toolbar.menu.findItem(R.id.addCollection).isVisible = false

            toolbar.setNavigationOnClickListener(CysaDexClickListener(this, 3))

            val btnCart =
                toolbar.menu.findItem(R.id.cart).actionView

            // The cart action view gets its click handling and an accessibility label here, before
            // the listing-type branch decides whether it feeds the badge.
            btnCart.setOnClickListener(ClickDispatcher(16, toolbar))
            btnCart.setAccessibilityLabel(getString(R.string.label_cart))
            toolbar.setOnMenuItemClickListener(SortMenuListener(this))
            toolbar.setOnClickListener(CysaDexClickListener(this, 4))

            when (listingType) {
                // Type 7 is drawn on white with the toolbar and the filter buttons hidden, and it
                // does not register the cart badge view.
                7 -> {
                    (binding!!.rvGeneralContent as RecyclerView).setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                    toolbar.visibility = View.GONE
                    ((binding!!.buttonsPLP as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.GONE
                }
                else -> {
                    // The host activity must be a BaseActivity, or the cast throws. It takes the
                    // cart count view from the action view and refreshes the badge at once.
                    val baseActivity = (activity as BaseActivity)
                    baseActivity.cartCountView = btnCart.findViewById(R.id.tvCart)
                    baseActivity.updateCartBadge()
                    ((binding!!.buttonsPLP as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.VISIBLE
                    (binding!!.rvGeneralContent as RecyclerView).setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.gray_50)
                    )
                }
            }
        }

        // Without an adapter, the cells come from the top menu item or from a first product load.
        // With an adapter, the existing cells are adjusted and re-shown through onFlagsChanged.
        presenter5!!.apply {
            if (adapter == null) {
                val topMenuItem = topMenu
                if (topMenuItem != null) {
                    val orderInProgress =
                        showOrder && AppUtils.isUserLoggedIn(this@CysaDexFragment.context)
                    app.action.AnalyticsTracker.getInstance().track(PageLoadingState.Started, "Home")

                    // The top menu content becomes the page content and is built into cells
                    // directly, with no network load for products.
                    pageContent = topMenuItem.content
                    trackingPrefix = topMenuItem.label
                    buildCells(
                        pageContent,
                        searchResult,
                        loadType,
                        isNewSearch,
                        orderInProgress
                    )

                    // The order progress paging restarts from DEFAULT_VALUE with its orders
                    // cleared. This is skipped while a load is running, so two loads do not
                    // overlap.
                    orderProgressView?.let {
                        if (!it.isLoading) {
                            it.page = DEFAULT_VALUE
                            it.pageCount = DEFAULT_VALUE
                            it.orders = null
                            it.activeOrder = null
                            it.load()
                        }
                    }
                } else {
                    // Without a top menu item, the offset goes from 0 to 1 and the first page is
                    // requested with false as the second argument.
                    pendingLoad = true
                    currentOffset++
                    loadProducts(
                        currentOffset,
                        false
                    )
                }
            } else {
                if (hasSaleCampaign) {
                    addDailyCheckIn()
                }
                if (showAdBanner) {
                    // The "adBanner" entry is inserted at the index that integerOrZero returns for
                    // the current cell count.
                    cells.add(AppUtils.integerOrZero(cells.size), "adBanner")
                }
                if (showOrder && AppUtils.isUserLoggedIn(this@CysaDexFragment.context)) {
                    cells.let {
                        // Inserts "orderProgress" at the head at most once. An OrderLineItem
                        // already at index 0 is replaced instead of pushed down, and an empty list
                        // gets no entry.
                        if (it.size > 0 &&
                            !(it[0] == "orderProgress" || it.contains("orderProgress"))
                        ) {
                            if (it[0] is OrderLineItem) {
                                it[0] = "orderProgress"
                            } else {
                                it.add(0, "orderProgress")
                            }
                        }
                    }

                    orderProgressView?.let {
                        if (!it.isLoading) {
                            it.page = DEFAULT_VALUE
                            it.pageCount = DEFAULT_VALUE
                            it.orders = null
                            it.activeOrder = null
                            it.load()
                        }
                    }
                } else {
                    // When order progress does not apply, the builder's cleanupCells runs instead
                    // of the order-progress insertion.
                    cleanupCells()
                }

                // Passing currentOffset as the page makes the stale check in showProducts pass, so
                // the existing cells are shown again.
                onFlagsChanged(true, "", currentOffset, false)
            }
        }

        if (showProgress) {
            // The bottom navigation stays disabled until something outside this method enables it
            // again.
            setBottomNavEnabled(false)
        }

        presenter5!!.apply {
            var cmsFound = false
            var novedadesFound = false
            // When cells is null, no scan is made and no claims book entry is added.
            val currentItems = cells
            if (currentItems != null) {
                for (obj in currentItems) {
                    if (obj == "Novedades") {
                        novedadesFound = true
                    }
                    if (obj is ResourceImageModel) {
                        cmsFound = true
                        break
                    }
                }
                // The claims book entry is added only for the "pe" country code. The list must
                // already hold a "Novedades" entry, and none of its entries before or at that
                // point can be a ResourceImageModel. The loop stops at the first ResourceImageModel, so a
                // second one is never added.
                if (cells.size > 0 && !cmsFound && novedadesFound &&
                    AppUtils.getCountryCode().equals("pe", ignoreCase = true)
                ) {
                    cells.add(
                        ResourceImageModel(
                            R.drawable.claims_book
                        )
                    )
                }
            }
        }

        // The "General Contents" screen event is tracked only when the host is not MainActivity.
        if (activity !is MainActivity) {
            app.action.AnalyticsTracker.getInstance().trackScreen("General Contents")
        }
    }

    /**
     * The event count is the adapter position of a product. That product gets the current store id
     * added to its wish list ids and its wish list flag set from the event, and then only that row
     * is redrawn. A non-product cell is left alone, and an index or cast failure is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onFavoriteSelected(event: CountFlagEvent) {
        val convertedPosition = AppUtils.integerOrZero(event.count)
        presenter5?.let { currentPresenter ->
            val adapter = currentPresenter.adapter
            if (adapter != null && adapter.itemCount >= convertedPosition) {
                try {
                    if (presenter5!!.cells!![convertedPosition] is ProductSummary) {
                        val requestProductsModel = presenter5!!.cells!![convertedPosition] as ProductSummary
                        // The ids are copied into a new list, so the model's own list is not
                        // changed before setWishListIds replaces it.
                        val currentWishListIds = ArrayList(requestProductsModel.wishListIds)
                        AppUtils2.addCurrentStoreId(currentWishListIds)
                        requestProductsModel.setWishListIds(currentWishListIds)
                        requestProductsModel.setInWishLists(event.flag)
                        presenter5!!.adapter!!.notifyItemChanged(convertedPosition)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        }
    }

    /**
     * Only the superclass state is saved; listState lives in a field and is not written to the
     * bundle.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Restarts the listing from scratch at the current offset. It resets the
     * international-products preference, posts a tracking query, clears the cells and starts a
     * load with true as the second argument.
     */
    final override fun onObjectReceived(item: Any?) {
        UserPreferenceStore.savePreference("-1", "internationalProducts", "0")
        val tracker = app.action.AnalyticsTracker.getInstance()
        // Example: with an empty searchCategory and slug "shoes", the tracked text is "Category
        // name: shoes".
        val trackedText = (if (searchCategory!!.isEmpty()) {
            "Category name: "
        } else {
            "Search query: "
        }) + slug
        tracker.eventBus.post(QueryEvent(trackedText))

        // Scrolling is stopped and currentPage is reset before the cells are cleared, so
        // showProducts later rebinds the adapter instead of splicing into a list that no longer
        // exists.
        saveLayoutStateAndReset()
        (binding!!.rvGeneralContent as RecyclerView).stopScroll()
        presenter5!!.cells?.clear()
        presenter5!!.currentPage = 0
        pendingLoad = true
        saveLayoutState()
        presenter5!!.loadProducts(
            currentOffset,
            true
        )
    }

    /**
     * Sticky, so a message posted while unregistered is delivered on the next register. It is
     * removed first so it is shown once, and an empty text shows nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun sendMessage(message: TextSourceEvent) {
        EventBus.getDefault().removeStickyEvent(TextSourceEvent::class.java)
        if (message.text.isNotEmpty()) {
            showSnackbar(message.text, message.source, false)
        }
    }

    /**
     * Sticky, so a login posted while the fragment was stopped is still handled when onStart
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun updateAfterLogin(std_dtoObject: ToggleEvent) {
        // The shipping estimates kept by SKU were worked out for the address before the login.
        (repositoryRef.shippingCache as ShippingCacheImpl).cache.evictAll()
        // Removed after the refresh so the login update runs once per event.
        EventBus.getDefault().removeStickyEvent(std_dtoObject)
    }

    /**
     * Only the clean-filters button is handled. It re-enables the controls, hides the empty view,
     * shows the list and resets the search with an empty ProductSearchBuilder under a raised
     * offset, so a result still on its way for the old offset is ignored.
     */
    final override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCleanFilters -> {
                setFilterControlsEnabled(true)
                requireView().findViewById<View?>(R.id.llEmptyStateContainer).visibility = View.GONE
                (binding!!.rvGeneralContent as RecyclerView).visibility = View.VISIBLE
                val filterHash = ProductSearchBuilder()
                saveLayoutStateAndReset()
                currentOffset++
                presenter5!!.resetWithSort(
                    currentOffset,
                    filterHash
                )
            }
        }
    }

    /**
     * A valid page goes to showProducts, delayed by 1500 ms when currentPage is not 0 and shown at
     * once for a fresh list. An invalid page shows the empty state and posts a scroll to the top.
     * Any exception is printed and not rethrown.
     */
    final override fun onFlagsChanged(
        isValidPage: Boolean,
        message: String?,
        page: Int,
        getNewCMSModel: Boolean
    ) {
        try {
            if (isValidPage) {
                if (currentPage != 0) {
                    // The Handler is bound to the calling thread's looper. When the delayed call
                    // runs, showProducts checks isViewReady only when currentPage is not 0.
                    Handler().postDelayed(
                        {
                            showProducts(page, getNewCMSModel)
                        },
                        1500L
                    )
                } else {
                    showProducts(page, getNewCMSModel)
                }
            } else {
                showEmptyState(
                    if (searchCategory.orEmpty().isNotEmpty() && hideTopLandingContent) {
                        "$searchCategory/$slug"
                    } else {
                        slug
                    }
                )
                scrollToTop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onDetailsResult(
        errorCode: String,
        errMsg: String,
        selectedLabel: String
    ) {
        // errorCode becomes both itemUrl and catalogTitle. catalogTitle later feeds the toolbar
        // title in showProducts and the "title" passed to search.
        itemName = selectedLabel
        itemUrl = errorCode
        catalogTitle = errorCode

        val currentPresenter = presenter5
        if (currentPresenter != null) {
            // The user action is started only when both the builder and appIndexAction exist;
            // onStop ends the same action.
            val indexAction = appIndexAction
            if (indexAction != null) {
                FirebaseUserActions.getInstance(currentPresenter.context.applicationContext).start(indexAction)
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // Runs only after a pause. The order progress is reloaded from the first page when the
        // cells contain "orderProgress" and no load is running.
        if (isPaused) {
            isPaused = false
            val currentPresenter = presenter5
            if (currentPresenter != null) {
                val currentItems = currentPresenter.cells
                if (currentItems != null && currentItems.contains("orderProgress") && !orderProgressView!!.isLoading) {
                    val progressView = orderProgressView!!
                    progressView.page = DEFAULT_VALUE
                    progressView.pageCount = DEFAULT_VALUE
                    progressView.orders = null
                    progressView.activeOrder = null
                    progressView.load()
                }
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        isPaused = true
        // The adapter's countdown timer is cancelled and purged, and timerStarted is cleared so
        // the adapter can start a timer again. The pending sort item is dropped.
        val adapter = presenter5!!.adapter
        if (adapter != null) {
            val timer = adapter.countdownTimer
            if (timer != null) {
                timer.cancel()
                adapter.countdownTimer!!.purge()
            }
            adapter.timerStarted = false
        }
        presenter5?.pendingSortItem = null
    }

    final override fun onDetailsUpdated(itemValue: String, feedback: String, success: Boolean) {
        // A callback arriving without a ready view is ignored.
        if (!isViewReady) {
            return
        }

        // On success, a non-empty feedback string is handled as a deep link after the loader is
        // hidden. On failure, itemValue is shown as an error snackbar, the loader is hidden, and
        // then setLoaderVisible(true) is called.
        if (success) {
            if (feedback.isNotEmpty()) {
                try {
                    hideLoader()
                    AppUtils.handleDeepLink(this, feedback, false, true)
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        } else {
            showSnackbar(itemValue, SnackbarType.SNACKBAR_ERROR, false)
            try {
                hideLoader()
                setLoaderVisible(true)
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onGoToMyAccountEvent(event: GoToMyAccountEvent) {
        // Opens the global orders screen with "deepLinkOrderList" as the source.
        val dataBundle = bundleOf("Source" to "deepLinkOrderList")
        launchScreen(dataBundle, ScreenName.MY_ORDERS_GLOBAL)
    }

    final override fun onEnabledChanged(enabledValue: Boolean) {
        // Enabling only shows the categories view again; the guideline positions set by a disable
        // stay as they are.
        if (enabledValue) {
            requireView().findViewById<View?>(R.id.flCategories).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View?>(R.id.flCategories).visibility = View.GONE

            // When disabled, the guidelines move to 0 and 0.5 of the container width. The layout
            // params are written back so the constraint layout applies the new percentages.
            val guidelineRight = requireView().findViewById<Guideline?>(R.id.guideline2)
            val lp2 = guidelineRight?.layoutParams as ConstraintLayout.LayoutParams
            lp2.guidePercent = 0.5F
            guidelineRight.layoutParams = lp2

            val guidelineLeft = requireView().findViewById<Guideline?>(R.id.guideline1)
            val lp1 = guidelineLeft?.layoutParams as ConstraintLayout.LayoutParams
            lp1.guidePercent = 0F
            guidelineLeft.layoutParams = lp1
        }
    }

    final override fun onStop() {
        super.onStop()
        try {
            // isStopped makes the next showProducts rebind the adapter, and the scroll state is
            // saved for that rebind. Any exception, including a missing presenter, is swallowed.
            isStopped = true
            saveLayoutState()
            val currentPresenter = presenter5
            val indexAction = appIndexAction
            if (indexAction != null) {
                FirebaseUserActions.getInstance(currentPresenter!!.context.applicationContext).end(indexAction)
            } else {
                // A missing presenter also skips the unregistering below.
                checkNotNull(currentPresenter)
            }
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    final override fun onStart() {
        super.onStart()
        isPaused = false
        // Unregistering first avoids the exception EventBus throws when the same subscriber is
        // registered twice, as can happen when onStop skips its unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
    }

    final override fun onDone() {
        super.onDone()
        // The banner click is tracked with no parameters after the superclass handling.
        analyticsTracker.analytics.trackEvent(AnalyticsEvent.CLICK_BANNER.eventName, emptyMap())
    }

    /**
     * Enables or disables the sorting, filtering and categories controls. When disabling, it also
     * hides the filter alert and resets the sort and advice labels.
     *
     * @param isEnabled Boolean value that sets the views' enabled state.
     */
    fun setFilterControlsEnabled(isEnabled: Boolean) {
        // Both the button containers and their labels are toggled, so the labels follow the
        // enabled state of their buttons.
        requireView().findViewById<View?>(R.id.flSortBy).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.flFilter).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.flCategories).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.tvCategories).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.tvFilter).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.tvSortBy).isEnabled = isEnabled

        if (!isEnabled) {
            ((binding!!.buttonsPLP as ButtonsPlpBinding).tvFilterAlert as TextView).visibility = View.GONE
            // Resetting the count means a later empty state offers no clean-filters button until
            // something sets the count again.
            activeFilterCount = 0
            requireView().findViewById<TextView>(R.id.tvSortBy).setText(
                R.string.label_sort
            )
            requireView().findViewById<TextView>(R.id.tvAdvice).setText(
                R.string.label_searchEmptyAdvice
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBackToTop(@Suppress("UNUSED_PARAMETER") event: BackToTopEvent? = null) {
        try {
            ((binding!!.rvGeneralContent as RecyclerView).layoutManager as GridLayoutManager).scrollToPosition(0)
            (binding!!.flBackToTopContainer as FrameLayout).visibility = View.GONE
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    fun resumeContent() {
        // Does nothing while paused or without a ready view. orderProgressView must exist here,
        // since its active order becomes the builder's pending sort item.
        if (isViewReady && !isPaused) {
            saveLayoutState()
            presenter5!!.apply {
                pendingSortItem = orderProgressView!!.activeOrder
                cleanupCells()
                // The current offset is passed as the page so the stale check in showProducts lets
                // the rebuilt cells through.
                onFlagsChanged(
                    true,
                    "",
                    currentOffset,
                    false
                )

                AppUtils2.restoreScrollState(binding!!.rvGeneralContent as RecyclerView, listState)
                updateBackToTopVisibility(binding!!.rvGeneralContent as RecyclerView)
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The repository's running work is cancelled while the presenter still exists, and the
        // scroll listeners are detached before the presenter and binding are dropped.
        presenter5!!.repository.job.cancel()
        (binding!!.rvGeneralContent as RecyclerView).removeOnScrollListener(scrollListener)
        (binding!!.rvGeneralContent as RecyclerView).removeOnScrollListener(scrollStateListener)
        presenter5 = null
        binding = null
    }

    /**
     * Posts a scroll back to the top of the list.
     */
    fun scrollToTop() {
        // Posting defers the scroll until the list's next message, after the adapter or layout
        // manager set just before has been applied.
        try {
            (binding!!.rvGeneralContent as RecyclerView).post {
                onBackToTop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the search screen with the current category selection.
     */
    fun navigateToSearch() {
        saveLayoutState()
        try {
            // With currentPage 0 the lookup uses position -1 and finds nothing. When the holder at
            // currentPage - 1 is a LottieViewHolder, that cell is removed and currentPage drops by
            // one.
            val cmsCurrentItem = (binding!!.rvGeneralContent as RecyclerView).findViewHolderForAdapterPosition(currentPage - 1)
            if (cmsCurrentItem as LottieViewHolder? != null) {
                presenter5!!.cells!!.removeAt(currentPage - 1)
                currentPage -= 1
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val bundle = Bundle()
        // For titled listing types, the fragment's own arguments bundle gets catalogTitle as
        // "title" and is passed on. This changes the arguments in place, and it throws if they are
        // null.
        if (ListingTypes.titledTypes.contains(AppUtils.integerOrZero(listingType))) {
            val options = arguments!!
            options.putString("title", catalogTitle ?: "")
            bundle.putBundle("bundle", options)
        }

        bundle.putString("searchCategory", searchCategory)

        // Only the first slug segment is sent; "women/shoes" becomes "women".
        var currentLevelSlug = slug
        if (slug.orEmpty().isNotEmpty() && slug!!.contains("/")) {
            currentLevelSlug = slug!!.split("/")[0]
        }

        bundle.putString("searchCategorySelected", currentLevelSlug)
        launchScreen(bundle, ScreenName.SEARCH)
    }

    /**
     * Saves the list's scroll state and starts the list over from its first page, so the next
     * result is bound in full.
     */
    fun saveLayoutStateAndReset() {
        // With currentPage at 0, the next showProducts sets the adapter again instead of splicing
        // in a page.
        saveLayoutState()
        currentPage = 0
    }

    /**
     * Saves the current scroll state of the list.
     */
    fun saveLayoutState() {
        (binding!!.rvGeneralContent as RecyclerView).apply {
            // Without a layout manager, the previous listState is kept.
            layoutManager?.let { listState = it.onSaveInstanceState() }
        }
    }

    fun showProducts(
        page: Int,
        getNewCMSModel: Boolean
    ) {
        // Stale results are dropped: with currentOffset 3, a result for page 2 returns here. A
        // paged result is also dropped when the view is not ready.
        if (currentOffset > page || (currentPage != 0 && !isViewReady)) {
            return
        }

        val searchName = if (searchCategory.orEmpty()
                .isNotEmpty() && hideTopLandingContent
        ) {
            // Example: searchCategory "men", hideTopLandingContent and catalogTitle "Shoes" give
            // "men/Shoes".
            searchCategory + "/" + catalogTitle.orEmpty()
        } else {
            catalogTitle.orEmpty()
        }

        // pageContent must not be null here. The listing counts as empty only when no items were
        // found and there is no page content either.
        val isProductSearchEmpty =
            presenter5!!.totalItemsFound == 0 && presenter5!!.pageContent!!.size == 0

        val shouldShowEmptyState =
            if (isProductSearchEmpty) {
                true
            } else if (listingType != 7 && activeFilterCount > 0) {
                val searchResult = presenter5!!.searchResult
                searchResult == null || AppUtils.booleanOrFalse(
                    searchResult.original == null ||
                        AppUtils.nonNullList(presenter5!!.searchResult!!.original!!.products).size == 0
                )
            } else {
                false
            }

        if (shouldShowEmptyState) {
            showEmptyState(searchName)
        } else {
            var searchCategoryL0 = ""
            var searchCategoryL1 = ""
            val hasHierarchy = searchName.isNotEmpty() &&
                    searchName.contains("/")

            // For "men/Shoes", the toolbar title is "men" and "Shoes" is inserted into the results
            // label. A name with no slash becomes the title alone.
            if (hasHierarchy) {
                searchCategoryL0 = searchName.split("/")[1]
                searchCategoryL1 = searchName.split("/")[0]
            } else if (searchName.isNotEmpty()) {
                searchCategoryL1 = searchName
            }

            (binding!!.toolbar as MaterialToolbar).title = searchCategoryL1

            val productsLabel =
                if (searchCategoryL0.isNotEmpty()) {
                    var prodLabel = getString(R.string.label_searchResultsLabel)
                    if (presenter5!!.totalItemsFound == 1) {
                        // For exactly one item, the label's last character is dropped to make it
                        // singular, so the string resource must end in a one-character plural
                        // suffix.
                        prodLabel = prodLabel.substring(0, prodLabel.length - 1)
                    }

                    String.format(
                        getString(R.string.label_searchResultsCategories),
                        prodLabel,
                        searchCategoryL0
                    )
                } else {
                    var prodLabel = getString(R.string.label_productsLabel)

                    if (presenter5!!.totalItemsFound == 1) {
                        prodLabel = prodLabel.substring(0, prodLabel.length - 1)
                    }

                    prodLabel
                }

            // The formatted number can be null, in which case an empty string is used in the count
            // text.
            val prodCount = String.format(
                getString(R.string.label_productsCount),
                AppUtils.formatNumber(presenter5!!.totalItemsFound) ?: "",
                productsLabel
            )

            // With no items found, the filter buttons are hidden and the subtitle keeps its
            // previous text.
            if (presenter5 != null && presenter5!!.totalItemsFound > 0) {
                ((binding!!.buttonsPLP as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.VISIBLE
                (binding!!.toolbar as MaterialToolbar).subtitle = prodCount
            } else {
                ((binding!!.buttonsPLP as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.GONE
            }
            // A new GridLayoutManager is made on every call, so span state does not carry over
            // between results.
            val layoutManager = GridLayoutManager(context, itemsPerRow!!)
            // The state is saved before the layout manager is swapped, so the restore below
            // returns to the same position.
            saveLayoutState()

            // Splicing applies only to a paged result that is not a new CMS model and comes after
            // no stop. Example: currentPage 21 with 40 cells after the load; the cell at index 20
            // is removed, leaving 39, currentPage becomes 20, and 19 cells are announced as
            // inserted from index 20.
            if (currentPage != 0 && !isStopped && !getNewCMSModel) {
                if (presenter5!!.cells!!.size >= currentPage) {
                    try {
                        presenter5!!.cells!!.removeAt(currentPage - 1)
                        presenter5!!.adapter!!.notifyItemRemoved(currentPage - 1)
                        currentPage -= 1
                        presenter5!!.adapter!!.notifyItemRangeInserted(
                            currentPage,
                            presenter5!!.cells!!.size - currentPage
                        )
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
            } else {
                // A fresh list, a new CMS model or a stop since the last bind sets the builder's
                // adapter again and clears isStopped.
                isStopped = false
                (binding!!.rvGeneralContent as RecyclerView).adapter = presenter5!!.adapter
            }

            (binding!!.rvGeneralContent as RecyclerView).layoutManager = layoutManager
            // The span lookup is set on each new layout manager, since the one set on the replaced
            // manager does not carry over.
            layoutManager.setSpanSizeLookup(CysaDexSpanLookup(this))

            // Applies saved scrolling state.
            AppUtils2.restoreScrollState(binding!!.rvGeneralContent as RecyclerView, listState)
            // The back-to-top button follows the restored scroll position rather than the top of
            // the list.
            updateBackToTopVisibility(binding!!.rvGeneralContent as RecyclerView)
        }

        // The empty path and a new search (sort, filters) end by posting a scroll to the top; a
        // later page or a rebind keeps the restored scroll position.
        if (shouldShowEmptyState || getNewCMSModel) {
            scrollToTop()
        }
    }

    /**
     * Shows the empty state UI. It sets the toolbar title and clears the toolbar subtitle.
     */
    fun showEmptyState(productSearchName: String?) {
        // The empty container must be a LinearLayout, or the cast throws. The list is hidden and
        // the toolbar subtitle is cleared.
        val emptyView = requireView().findViewById<View?>(
            R.id.llEmptyStateContainer
        ) as LinearLayout

        (binding!!.toolbar as MaterialToolbar).title = productSearchName
        (binding!!.toolbar as MaterialToolbar).subtitle = ""

        (binding!!.rvGeneralContent as RecyclerView).visibility = View.GONE

        // The clean-filters option replaces the second and third advice blocks only while filters
        // are active. This is checked before setFilterControlsEnabled(false) resets the count to
        // 0.
        if (activeFilterCount > DEFAULT_VALUE) {
            requireView().findViewById<View?>(
                R.id.llAdviceTwo
            ).visibility = View.GONE
            requireView().findViewById<View?>(
                R.id.llAdviceThree
            ).visibility = View.GONE
            requireView().findViewById<View?>(
                R.id.llCleanFilters
            ).visibility = View.VISIBLE
            requireView().findViewById<View?>(R.id.btnCleanFilters).setOnClickListener(this)
        }
        setFilterControlsEnabled(false)
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Method used to update visibility to back to top button
     */
    fun updateBackToTopVisibility(recyclerView: RecyclerView?) {
        // A null list changes nothing. Otherwise the button is shown only when AppUtils reports
        // the list as scrolled past its threshold.
        recyclerView?.let {
            (binding!!.flBackToTopContainer as FrameLayout).visibility =
                if (AppUtils.hasScrolledPastThreshold(it)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
