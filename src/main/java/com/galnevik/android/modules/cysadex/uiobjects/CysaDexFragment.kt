package com.galnevik.android.modules.cysadex.uiobjects

import accessibility.ViewLabels
import actions.PendingAction
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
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
import androidx.appcompat.widget.s3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseContentFragment
import bindings.ButtonsPlpBinding
import callbacks.ContentCallback
import callbacks.FilterCallback
import callbacks.ProductListCallback
import com.google.android.gms.internal.ads.za0
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.appupdate.h_2
import com.galnevik.android.R
import com.galnevik.android.model.cms.ClaimsBookItem
import com.galnevik.android.model.cms.TopMenuModel
import com.galnevik.android.model.customer.CustomerOrder
import com.galnevik.android.model.entities.FilterBuilder
import com.galnevik.android.model.entities.ProductModel
import com.galnevik.android.model.realm.RealmPreferences
import com.galnevik.android.views.BaseActivity
import com.galnevik.android.views.MainActivity
import config.RemoteSettings
import constants.AdUnits
import constants.ListingTypes
import details.DetailsCallback
import app.events.BackToTopEvent
import events.FavoriteSelectedEvent
import events.GoToMyAccountEvent
import events.LoginUpdatedEvent
import events.MessageEvent
import events.TopMenuRequestEvent
import filters.FilterOptions
import helpers.AppSession
import app.di.AppUtils
import helpers.CacheController
import helpers.CommonUtils
import indexing.UserActionRecorder
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import cysadex.CysaDexClickListener
import cysadex.CysaDexScrollListener
import cysadex.CysaDexSpanLookup
import cysadex.SortMenuListener
import country.settings.Country
import navigation.Screen
import app.ui.enums.SnackbarType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenters.GeneralContentsPresenter
import repository.ContentRepository
import repository.RefreshContentTask
import tasks.TaskLauncher
import toolbar.CartClickListener
import tracking.SearchEvent
import tracking.TraceStatus
import tracking.Tracker
import viewholders.LoadingViewHolder
import wishlist.WishListDefaults

open class CysaDexFragment : BaseContentFragment(4), ProductListCallback, View.OnClickListener,
    FilterCallback, DetailsCallback, ContentCallback {

    var hideTopLandingContent: Boolean = false
    var searchCategory: String? = null
    var listingType: Int? = null
    var currentOffset: Int = 0
    var slug: String? = null
    var itemsPerRow: Int? = 2
    var isPaused = false

    var filters: HashMap<*, *>? = null
    var pendingLoad = false

    @Inject
    lateinit var repositoryRef: ContentRepository

    var presenter: GeneralContentsPresenter? = null

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var filterOptions: FilterOptions

    var listState: Parcelable? = null
    var isStopped = false
    var binding: s3_2? = null

    val scrollListener = CysaDexScrollListener(this, 0)
    val scrollStateListener = CysaDexScrollListener(this, 1)

    var brandName: String? = null
    var hasSaleCampaign = false
    var showAdBanner = false
    var showOrder: Boolean = false
    var showProgress = true
    var topMenu: TopMenuModel? = null

    var orderProgressView: za0? = null

    var pendingAction: PendingAction? = null
    var selectedSlug: String? = null
    var currentPage = 0
    var activeFilterCount = 0

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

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
        val newBinding = s3_2(
            view as RelativeLayout,
            buttonsBinding,
            findRequiredView(view, R.id.flBackToTopContainer) as FrameLayout,
            findRequiredView(view, R.id.llEmptyStateContainer) as LinearLayout,
            findRequiredView(view, R.id.rvGeneralContent) as RecyclerView,
            findRequiredView(view, R.id.toolbar) as MaterialToolbar,
            findRequiredView(view, R.id.vBackToTopClickable)
        )
        binding = newBinding
        return newBinding.e as RelativeLayout
    }

    /**
     * Finds a required child view or throws when it is missing.
     */
    private fun findRequiredView(parent: View, id: Int): View =
        com.facebook.share.internal.d_2.T(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation of this fragment replaces the shared session data with an empty map.
        AppSession.getInstance().sessionData = HashMap()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle == null) {
            showSnackbar("Error", SnackbarType.SNACKBAR_ERROR, false)
            return
        }

        hideTopLandingContent = bundle.getBoolean("hideTopLandingContent", false)
        slug = bundle.getString("slug", "")
        listingType = bundle.getInt("listingType", -1)
        searchCategory = bundle.getString("searchCategory", "")
        brandName = bundle.getString("brandName", "")
        topMenu = bundle.getSerializable("topMenu") as TopMenuModel?
        showOrder = bundle.getBoolean("showOrder", false)
        showProgress = bundle.getBoolean("showProgress", true)
        filters = bundle.getSerializable("filters") as HashMap<*, *>?
        selectedSlug = bundle.getString("selectedSlug")

        // Listing type 7 posts the supplied top menu. It also asks for a fresh top menu when none
        // is cached under "TopMenuCacheKey".
        if (listingType == 7) {

            EventBus.getDefault()
                .post(
                    h_2(
                        28,
                        topMenu
                    )
                )

            if (CacheController.getInstance()
                    .getCachedObject(
                        "TopMenuCacheKey",
                        5,
                        TopMenuCacheType().type
                    ) as List<*>? == null
            ) {
                EventBus.getDefault().post(TopMenuRequestEvent())
            }
        }
        itemsPerRow = resources.getInteger(R.integer.itemsPerRow)

        if (showOrder) {
            val sessionMgr = AppSession.getInstance().getConfiguration()
            val saleCampaignList = sessionMgr.storeModel.saleRuleCampaignList
            // The sale campaign entries need both a non-empty campaign list and a logged-in user.
            hasSaleCampaign =
                !saleCampaignList.isNullOrEmpty() && AppUtils.isUserLoggedIn(context)
        }

        // The ad banner needs three things: ad eligibility, the "show_ad_home" remote flag, and a
        // non-empty remote template under the ad unit id for the country. A country with no unit
        // id never shows the banner.
        showAdBanner = if (AppSession.getInstance().isAdEligible()) {
            val showAdBannerRemoteConfig = RemoteSettings.getInstance().getBoolean("show_ad_home")
            val adUnitId = AdUnits.unitIdsByCountry[country.code] as String?
            val adTemplate = if (adUnitId.isNullOrEmpty()) {
                null
            } else {
                RemoteSettings.getInstance().getString(
                    adUnitId
                )
            }
            (showAdBannerRemoteConfig && !adTemplate.isNullOrEmpty())
        } else {
            false
        }

        // The presenter is built only once and is reused while it is non-null. onDestroyView sets
        // it to null, so it is rebuilt for every new view, and observe is then called with the
        // current view's lifecycle.
        if (presenter == null) {
            presenter = GeneralContentsPresenter(
                activity,
                slug,
                listingType,
                itemsPerRow,
                this,
                this,
                repositoryRef
            )

            presenter?.apply {
                contentView = this@CysaDexFragment
                hideTopContent = hideTopLandingContent
                categoryQuery = searchCategory
                brandFilter = brandName

                // Copies the filters received in the arguments into the presenter's filter state.
                filters?.let { filterMap ->
                    for ((rawKey, value) in filterMap) {
                        // Every filter key must be a String; any other key type throws
                        // ClassCastException here.
                        val key = rawKey as String
                        when (key) {
                            "in_sales_season_campaign" -> filterState.filter.skus(value.toString())
                            "boom_filter" -> filterState.filter.boom(value.toString())
                            "sortBy" -> filterState.sortBy = value.toString()
                            "skus" -> filterState.filter.skus(value.toString())
                            "brand" -> if (value is ArrayList<*>) {
                                // Elements of the brand list that are not Strings are dropped.
                                filterState.filter.brand(value.filterIsInstanceTo(ArrayList<String>()))
                            } else if (value is String) {
                                filterState.filter.brand(listOf(value))
                            }
                            "price" -> filterState.filter.rangePrice(value.toString())
                            "galnevik_plus_filter" -> filterState.filter.galnevikPlus(value.toString())
                            "is_international" -> filterState.filter.international(value.toString())
                            else -> filterState.extraParams.put(key, value)
                        }
                    }
                }

                // Builds the request path for category (0) or search (2) listings.
                repository.requestPath = when (repository.listingMode) {
                    // Only listing modes 0 and 2 produce a request path; every other mode gets an
                    // empty path.
                    0 -> {
                        val builder = Uri.Builder().encodedPath("/c/").appendEncodedPath(listingSlug)
                        filters?.let { filterMap ->
                            for ((key, value) in filterMap) {
                                // Filter values that are not Strings are written as empty query
                                // parameters.
                                builder.appendQueryParameter(key as String, (value as? String) ?: "")
                            }
                        }
                        // Query values are appended encoded by Uri.Builder and then the whole path
                        // is URL-decoded. The stored path therefore carries raw, unescaped values.
                        URLDecoder.decode(builder.build().toString(), "UTF-8")
                    }
                    2 -> "/search?q=$listingSlug"
                    else -> ""
                }

                preselectedSlug = selectedSlug
                includeSaleCampaigns = hasSaleCampaign
                includeAdBanner = showAdBanner
                filterConfig = filterOptions
            }
        }
        presenter!!.observe(viewLifecycleOwner)

        if (showOrder) {
            if (orderProgressView == null) {
                orderProgressView = za0(
                    this@CysaDexFragment,
                    context
                )
            }
        }

        currentOffset = 0
        ((binding!!.g as ButtonsPlpBinding).primaryButton as FrameLayout)
            .setOnClickListener(CysaDexClickListener(this, 0))
        ((binding!!.g as ButtonsPlpBinding).secondaryButton as FrameLayout)
            .setOnClickListener(CysaDexClickListener(this, 1))
        (binding!!.f as View).setOnClickListener(CysaDexClickListener(this, 2))

        (binding!!.j as RecyclerView).itemAnimator = null
        (binding!!.j as RecyclerView).addOnScrollListener(scrollListener)
        // Listing type 7 gets only the first scroll listener.
        if (listingType != 7) {
            (binding!!.j as RecyclerView).addOnScrollListener(scrollStateListener)
        }

        (binding!!.k as MaterialToolbar).let { toolbar ->
            toolbar.menu.findItem(R.id.addCollection).isVisible = false

            toolbar.setNavigationOnClickListener(CysaDexClickListener(this, 3))

            val btnCart =
                toolbar.menu.findItem(R.id.cart).actionView

            btnCart.setOnClickListener(CartClickListener(toolbar, 1))
            ViewLabels.setContentLabel(btnCart, getString(R.string.label_cart))
            toolbar.setOnMenuItemClickListener(SortMenuListener(this))
            toolbar.setOnClickListener(CysaDexClickListener(this, 4))

            // Type 7 hides the toolbar and the filter buttons and uses a white list background.
            // The other types bind the cart counter and use a gray background. The cast to
            // BaseActivity fails for other hosts.
            when (listingType) {
                7 -> {
                    (binding!!.j as RecyclerView).setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                    toolbar.visibility = View.GONE
                    ((binding!!.g as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.GONE
                }
                else -> {
                    val baseActivity = (activity as BaseActivity)
                    baseActivity.cartCounter = btnCart.findViewById(R.id.tvCart)
                    baseActivity.updateCartCounter()
                    ((binding!!.g as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.VISIBLE
                    (binding!!.j as RecyclerView).setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.gray_50)
                    )
                }
            }
        }

        presenter!!.apply {
            // With no items yet, a supplied top menu is rendered directly from its content instead
            // of loading a page.
            if (items == null) {
                val topMenuItem = topMenu
                if (topMenuItem != null) {
                    val orderInProgress =
                        showOrder && AppUtils.isUserLoggedIn(this@CysaDexFragment.context)
                    Tracker.getInstance().trace(TraceStatus.Started, "Home")

                    contents = topMenuItem.content
                    label = topMenuItem.label
                    buildItems(
                        contents,
                        searchResult,
                        isScrollingDown,
                        isScrollingUpEnd,
                        orderInProgress
                    )

                    orderProgressView?.let {
                        if (!it.d) {
                            it.h = DEFAULT_VALUE
                            it.g = DEFAULT_VALUE
                            it.f = null
                            it.i = null
                            orderProgressView?.b()
                        }
                    }
                } else {
                    // The offset is incremented before loading, so the first load with no top menu
                    // requests page 1.
                    pendingLoad = true
                    currentOffset++
                    loadPage(
                        currentOffset,
                        false
                    )
                }
            } else {
                // Existing items are re-decorated on view recreation, and the ad banner entry is
                // appended at the end of the list.
                if (hasSaleCampaign) {
                    addSaleCampaigns()
                }
                if (showAdBanner) {
                    items!!.add(AppUtils.integerOrZero(items!!.size), "adBanner")
                }
                if (showOrder && AppUtils.isUserLoggedIn(this@CysaDexFragment.context)) {
                    items!!.let {
                        // Inserts "orderProgress" at the head at most once. A CustomerOrder
                        // already at index 0 is replaced instead of pushed down, and an empty list
                        // gets no entry.
                        if (it.size > 0 &&
                            !(it[0] == "orderProgress" || it.contains("orderProgress"))
                        ) {
                            if (it[0] is CustomerOrder) {
                                it[0] = "orderProgress"
                            } else {
                                it.add(0, "orderProgress")
                            }
                        }
                    }

                    orderProgressView?.let {
                        if (!it.d) {
                            it.h = DEFAULT_VALUE
                            it.g = DEFAULT_VALUE
                            it.f = null
                            it.i = null
                            orderProgressView?.b()
                        }
                    }
                } else {
                    syncOrderProgress()
                }

                onFlagsChanged(true, "", currentOffset, false)
            }
        }

        if (showProgress) {
            toggleProgress(false)
        }

        presenter!!.apply {
            var cmsFound = false
            var novedadesFound = false
            val currentItems = items
            if (currentItems != null) {
                for (obj in currentItems) {
                    if (obj == "Novedades") {
                        novedadesFound = true
                    }
                    if (obj is ClaimsBookItem) {
                        cmsFound = true
                        break
                    }
                }
                // The claims book entry is added only for the "pe" country code. The list must
                // already hold a "Novedades" entry, and none of its entries before or at that
                // point can be a ClaimsBookItem. The loop stops at the first ClaimsBookItem, so a
                // second one is never added.
                if (items!!.size > 0 && !cmsFound && novedadesFound &&
                    AppUtils.getCountryCode().equals("pe", ignoreCase = true)
                ) {
                    items!!.add(
                        ClaimsBookItem(
                            R.drawable.claims_book
                        )
                    )
                }
            }
        }

        if (activity !is MainActivity) {
            Tracker.getInstance().trackScreen("General Contents")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onFavoriteSelected(event: FavoriteSelectedEvent) {
        val convertedPosition = AppUtils.integerOrZero(event.position)
        presenter?.let { currentPresenter ->
            val adapter = currentPresenter.adapter
            // Any exception from indexing or updating the product at this position is caught and
            // ignored.
            if (adapter != null && adapter.itemCount >= convertedPosition) {
                try {
                    if (presenter!!.items!![convertedPosition] is ProductModel) {
                        val requestProductsModel = presenter!!.items!![convertedPosition] as ProductModel
                        // The wish list ids are copied before the default list id is appended, and
                        // the copy is then set back on the product.
                        val currentWishListIds = ArrayList(requestProductsModel.wishListIds)
                        currentWishListIds.add(WishListDefaults.getDefaultListId())
                        requestProductsModel.setWishListIds(currentWishListIds)
                        requestProductsModel.setInWishLists(event.inWishLists)
                        presenter!!.adapter!!.notifyItemChanged(convertedPosition)
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    final override fun onObjectReceived(item: Any?) {
        RealmPreferences.savePreference("-1", "internationalProducts", "0")
        val tracker = Tracker.getInstance()
        // An empty searchCategory marks a category listing, and any other value a search. The
        // arguments default it to "", but a null value still throws here.
        val trackedText = (if (searchCategory!!.isEmpty()) {
            "Category name: "
        } else {
            "Search query: "
        }) + slug
        tracker.dispatcher.dispatch(SearchEvent(trackedText))

        // Receiving a new object resets the list completely. Items are cleared and the loaded
        // offset returns to 0 before the current offset is reloaded with the refresh flag set.
        saveLayoutStateAndReset()
        (binding!!.j as RecyclerView).f0()
        presenter!!.items?.clear()
        presenter!!.loadedOffset = 0
        pendingLoad = true
        saveLayoutState()
        presenter!!.loadPage(
            currentOffset,
            true
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun sendMessage(message: MessageEvent) {
        // The sticky message is removed so it is not delivered again on the next register in
        // onStart. An empty text only consumes the event.
        EventBus.getDefault().removeStickyEvent(MessageEvent::class.java)
        if (message.text.isNotEmpty()) {
            showSnackbar(message.text, message.type, false)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun updateAfterLogin(std_dtoObject: LoginUpdatedEvent) {
        TaskLauncher.launch(
            RefreshContentTask(repositoryRef, null)
        )
        // Removed after the refresh task is launched so the login update runs once per event.
        EventBus.getDefault().removeStickyEvent(std_dtoObject)
    }

    final override fun onClick(view: View) {
        when (view.id) {
            // Clearing filters re-enables the controls and hides the empty state. It then applies
            // an empty FilterBuilder at the next offset.
            R.id.btnCleanFilters -> {
                setFilterControlsEnabled(true)
                requireView().findViewById<View?>(R.id.llEmptyStateContainer).visibility = View.GONE
                (binding!!.j as RecyclerView).visibility = View.VISIBLE
                val filterHash = FilterBuilder()
                saveLayoutStateAndReset()
                currentOffset++
                presenter!!.applyFilters(
                    currentOffset,
                    filterHash
                )
            }
        }
    }

    final override fun onFlagsChanged(
        isValidPage: Boolean,
        message: String?,
        page: Int,
        getNewCMSModel: Boolean
    ) {
        try {
            if (isValidPage) {
                // After the first page, the list rebuild is delayed by 1500 ms. The first page
                // (currentPage 0) is shown at once.
                if (currentPage != 0) {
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
                // A search inside a category is shown as "category/slug" in the empty state;
                // otherwise only the slug is shown.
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
        itemName = selectedLabel
        itemUrl = errorCode

        val currentPresenter = presenter
        if (currentPresenter != null) {
            val indexAction = buildIndexAction()
            if (indexAction != null) {
                UserActionRecorder.getInstance(currentPresenter.context.applicationContext).record(1, indexAction)
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
            val currentPresenter = presenter
            if (currentPresenter != null) {
                val currentItems = currentPresenter.items
                // On return from a pause, the order progress view is restarted only if the list
                // holds an "orderProgress" entry. The view must also exist at this point.
                if (currentItems != null && currentItems.contains("orderProgress") && !orderProgressView!!.d) {
                    val progressView = orderProgressView!!
                    progressView.h = DEFAULT_VALUE
                    progressView.g = DEFAULT_VALUE
                    progressView.f = null
                    progressView.i = null
                    orderProgressView!!.b()
                }
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        isPaused = true
        // A running adapter timer is cancelled and purged, and the running flag is reset so it can
        // be started again on resume.
        val adapter = presenter!!.adapter
        if (adapter != null) {
            val timer = adapter.timer
            if (timer != null) {
                timer.cancel()
                adapter.timer!!.purge()
            }
            adapter.isTimerRunning = false
        }
        // The active order is cleared on pause; resumeContent sets it again from the order
        // progress view.
        presenter?.activeOrder = null
    }

    final override fun onDetailsUpdated(itemValue: String, feedback: String, success: Boolean) {
        if (!isViewReady()) {
            return
        }

        if (success) {
            if (feedback.isNotEmpty()) {
                try {
                    hideLoader()
                    CommonUtils.openDeepLink(this, feedback, false, true)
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
        val dataBundle = bundleOf("Source" to "deepLinkOrderList")
        launchScreen(dataBundle, Screen.MY_ORDERS_GLOBAL)
    }

    final override fun onEnabledChanged(enabledValue: Boolean) {
        if (enabledValue) {
            requireView().findViewById<View?>(R.id.flCategories).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View?>(R.id.flCategories).visibility = View.GONE

            val guidelineRight = requireView().findViewById<Guideline?>(R.id.guideline2)
            // The categories button is removed and the guidelines move to 0 and 0.5, so the two
            // remaining buttons split the width in halves. A missing guideline throws on the cast.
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
            isStopped = true
            saveLayoutState()
            val currentPresenter = presenter
            val indexAction = buildIndexAction()
            // With no index action, a null presenter throws here. The catch below then also skips
            // the unregister call.
            if (indexAction != null) {
                UserActionRecorder.getInstance(currentPresenter!!.context.applicationContext).record(2, indexAction)
            } else {
                // A missing presenter also skips the unregistering below.
                checkNotNull(currentPresenter)
            }
            // Subscriptions end at onStop and are restored in onStart. Events posted while the
            // fragment is stopped are missed unless they are sticky.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    final override fun onStart() {
        super.onStart()
        isPaused = false
        // Any earlier registration is removed first so that register never runs on an already
        // registered subscriber. EventBus rejects a second registration of the same object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
    }

    final override fun onDone() {
        super.onDone()
        analyticsTracker.logEvent(AnalyticsEvent.CLICK_BANNER)
    }

    /**
     * Enables or disables the sorting, filtering and categories controls. When disabling, it also
     * hides the filter alert and resets the sort and advice labels.
     *
     * @param isEnabled Boolean value that sets the views' enabled state.
     */
    fun setFilterControlsEnabled(isEnabled: Boolean) {
        requireView().findViewById<View?>(R.id.flSortBy).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.flFilter).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.flCategories).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.tvCategories).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.tvFilter).isEnabled = isEnabled
        requireView().findViewById<View?>(R.id.tvSortBy).isEnabled = isEnabled

        // Disabling also resets the active filter count to 0, so later showProducts calls no
        // longer treat filters as active.
        if (!isEnabled) {
            ((binding!!.g as ButtonsPlpBinding).tvFilterAlert as TextView).visibility = View.GONE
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
            ((binding!!.j as RecyclerView).layoutManager as GridLayoutManager).g1(0)
            (binding!!.h as FrameLayout).visibility = View.GONE
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    fun resumeContent() {
        // Content is refreshed only while the view is ready and the fragment is not paused.
        if (isViewReady() && !isPaused) {
            saveLayoutState()
            presenter!!.apply {
                activeOrder = orderProgressView!!.i as CustomerOrder?
                syncOrderProgress()
                onFlagsChanged(
                    true,
                    "",
                    currentOffset,
                    false
                )

                AppUtils.restoreListState(binding!!.j as RecyclerView, listState)
                updateBackToTopVisibility(binding!!.j as RecyclerView)
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The repository signal is emitted while the presenter still exists, and the scroll
        // listeners are detached before the presenter and binding are dropped.
        presenter!!.repository.resultSignal.emitSignal(Unit)
        (binding!!.j as RecyclerView).removeOnScrollListener(scrollListener)
        (binding!!.j as RecyclerView).removeOnScrollListener(scrollStateListener)
        presenter = null
        binding = null
    }

    /**
     * Posts a scroll back to the top of the list.
     */
    fun scrollToTop() {
        try {
            (binding!!.j as RecyclerView).post {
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
            val cmsCurrentItem = (binding!!.j as RecyclerView).E(currentPage - 1)
            // A loading row just before currentPage is removed before leaving, so it is not kept
            // in the list. Cast and null failures are ignored.
            if (cmsCurrentItem as LoadingViewHolder? != null) {
                presenter!!.items!!.removeAt(currentPage - 1)
                currentPage -= 1
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val bundle = Bundle()
        // Only titled listing types pass their arguments on. The fragment's own arguments bundle
        // receives the title and is passed on in place.
        if (ListingTypes.titledTypes.contains(AppUtils.integerOrZero(listingType))) {
            val options = arguments!!
            options.putString("title", presenter!!.title ?: "")
            bundle.putBundle("bundle", options)
        }

        bundle.putString("searchCategory", searchCategory)

        var currentLevelSlug = slug
        // For nested slugs, only the first segment is sent as the selected category.
        if (slug.orEmpty().isNotEmpty() && slug!!.contains("/")) {
            currentLevelSlug = slug!!.split("/")[0]
        }

        bundle.putString("searchCategorySelected", currentLevelSlug)
        launchScreen(bundle, Screen.SEARCH)
    }

    /**
     * Saves the current scroll state of the list.
     */
    fun saveLayoutState() {
        (binding!!.j as RecyclerView).apply {
            layoutManager?.let { listState = it.onSaveInstanceState() }
        }
    }

    fun showProducts(
        page: Int,
        getNewCMSModel: Boolean
    ) {
        // Drops results for a page older than the one last requested, and late deliveries once the
        // view is gone after the first page. For example, with currentOffset 3, a call for page 2
        // returns here without touching the list.
        if (currentOffset > page || (currentPage != 0 && !isViewReady())) {
            return
        }

        val searchName = if (searchCategory.orEmpty()
                .isNotEmpty() && hideTopLandingContent
        ) {
            searchCategory + "/" + presenter!!.title.orEmpty()
        } else {
            presenter!!.title.orEmpty()
        }

        val isProductSearchEmpty =
            presenter!!.totalProducts == 0 && presenter!!.contents!!.size == 0

        // The empty state shows when there are no products and no contents. Outside type 7, it
        // also shows when filters are active and the search result has no original products.
        val shouldShowEmptyState =
            if (isProductSearchEmpty) {
                true
            } else if (listingType != 7 && activeFilterCount > 0) {
                val searchResult = presenter!!.searchResult
                searchResult == null || AppUtils.booleanOrFalse(
                    searchResult.original == null ||
                        AppUtils.nonNullList(presenter!!.searchResult!!.original!!.products).size == 0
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

            if (hasHierarchy) {
                // The part after the first slash becomes the level-0 name and the part before it
                // becomes the toolbar title. "Electronics/Phones" gives the title "Electronics"
                // and the label category "Phones". Anything after a second slash is ignored.
                searchCategoryL0 = searchName.split("/")[1]
                searchCategoryL1 = searchName.split("/")[0]
            } else if (searchName.isNotEmpty()) {
                searchCategoryL1 = searchName
            }

            (binding!!.k as MaterialToolbar).title = searchCategoryL1

            val productsLabel =
                if (searchCategoryL0.isNotEmpty()) {
                    var prodLabel = getString(R.string.label_searchResultsLabel)
                    if (presenter!!.totalProducts == 1) {
                        // Makes the plural label singular by dropping its last character when
                        // exactly one product is found. This relies on the string resource ending
                        // in a one-letter plural suffix.
                        prodLabel = prodLabel.substring(0, prodLabel.length - 1)
                    }

                    String.format(
                        getString(R.string.label_searchResultsCategories),
                        prodLabel,
                        searchCategoryL0
                    )
                } else {
                    var prodLabel = getString(R.string.label_productsLabel)

                    if (presenter!!.totalProducts == 1) {
                        prodLabel = prodLabel.substring(0, prodLabel.length - 1)
                    }

                    prodLabel
                }

            val prodCount = String.format(
                getString(R.string.label_productsCount),
                AppUtils.formatNumber(presenter!!.totalProducts) ?: "",
                productsLabel
            )

            // The filter and sort buttons and the product count subtitle appear only when at least
            // one product exists.
            if (presenter != null && presenter!!.totalProducts > 0) {
                ((binding!!.g as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.VISIBLE
                (binding!!.k as MaterialToolbar).subtitle = prodCount
            } else {
                ((binding!!.g as ButtonsPlpBinding).buttonsContainer as ConstraintLayout).visibility = View.GONE
            }
            // A new grid layout manager is installed on every call, so the span lookup is set
            // again. The saved scroll state is then restored onto it.
            val layoutManager = GridLayoutManager(context, itemsPerRow!!)
            saveLayoutState()

            // Incremental path for later pages. It removes the placeholder row at currentPage - 1
            // and announces the rows after it as inserted. For example, with 25 items and
            // currentPage 21, index 20 is removed, currentPage becomes 20, and 24 - 20 = 4 rows
            // are reported as inserted from position 20. Any failure here is swallowed.
            if (currentPage != 0 && !isStopped && !getNewCMSModel) {
                if (presenter!!.items!!.size >= currentPage) {
                    try {
                        presenter!!.items!!.removeAt(currentPage - 1)
                        presenter!!.adapter!!.notifyItemChanged(currentPage - 1)
                        currentPage -= 1
                        presenter!!.adapter!!.notifyItemRangeInserted(
                            currentPage,
                            presenter!!.items!!.size - currentPage
                        )
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
            } else {
                // A full rebind happens on the first page, after onStop, or when a new CMS model
                // is requested. It also clears isStopped so later pages take the incremental path
                // again.
                isStopped = false
                (binding!!.j as RecyclerView).adapter = presenter!!.adapter
            }

            (binding!!.j as RecyclerView).layoutManager = layoutManager
            layoutManager.setSpanSizeLookup(CysaDexSpanLookup(this))

            // Applies saved scrolling state.
            AppUtils.restoreListState(binding!!.j as RecyclerView, listState)
            updateBackToTopVisibility(binding!!.j as RecyclerView)
        }

        // Each call ends by posting a scroll to the top, on both the empty and the filled path.
        scrollToTop()
    }

    /**
     * Shows the empty state UI. It sets the toolbar title and clears the toolbar subtitle.
     */
    fun showEmptyState(productSearchName: String?) {
        val emptyView = requireView().findViewById<View?>(
            R.id.llEmptyStateContainer
        ) as LinearLayout

        (binding!!.k as MaterialToolbar).title = productSearchName
        (binding!!.k as MaterialToolbar).subtitle = ""

        (binding!!.j as RecyclerView).visibility = View.GONE

        // The clean filters action appears only while filters are active. It replaces the second
        // and third advice rows.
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
        recyclerView?.let {
            (binding!!.h as FrameLayout).visibility =
                if (AppUtils.hasScrolledPastThreshold(it)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
