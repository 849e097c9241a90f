/*
 * Flattens CMS page blocks and paged search results into one mixed list of cells: marker strings
 * such as "addSpace", "orderProgress", "dailyCheckIn" and "adBanner", Boolean and Int entries,
 * model objects and adapters, all handed to a HomeFeedAdapter. loadPageContent, loadProducts and
 * resetWithSort ask the CatalogViewModel for data, and observeData registers observers on its two
 * LiveData streams. buildCells appends each block's cells, adds optional extras and search
 * batches, then creates the adapter on the first call only. The cells list is lateinit, so
 * buildCells must run before addSpaceIfNeeded, addDailyCheckIn, cleanupCells or resetWithSort
 * touch it. Product cells get a cellPosition from nextCellPosition, whose cellCounter state
 * carries across blocks and pages.
 */
package app.catalog3

import app.adapters2.BannerAdapter
import app.adapters2.BannerPagerAdapter
import adapters.ProductCarouselAdapter
import app.action.AnalyticsTracker
import events.PageLoadingState
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import callbacks.ProductListener
import callbacks.MultiEventListener
import callbacks.SimpleCallback
import com.galnevik.android.R
import com.galnevik.android.model.category.CategoryBlock
import com.galnevik.android.model.category.CategoryListResponseModel
import com.galnevik.android.model.cms.LandingCell
import com.galnevik.android.model.cms.ProductRecommendationItem
import com.galnevik.android.model.cms.TopMenuContent
import com.galnevik.android.model.customer.OrderLineItem
import com.galnevik.android.model.entities.CategoryNode
import com.galnevik.android.model.entities.ClickableLinkModel
import com.galnevik.android.model.entities.CmsLegalModel
import com.galnevik.android.model.entities.CmsThreeCellModel
import com.galnevik.android.model.entities.CmsTwoCellModel
import com.galnevik.android.model.entities.EmptyModel
import com.galnevik.android.model.entities.ProductSearchBuilder
import com.galnevik.android.model.entities.ProductSummary
import com.galnevik.android.model.entities.TitleModel
import com.galnevik.android.model.recommendation.ProductDetails
import com.galnevik.android.model.recommendation.ProductWrapper
import com.galnevik.android.model.search.ProductSearchResponse
import com.galnevik.android.model.search.SearchResults
import com.galnevik.android.model.search.SpellingSuggestion
import com.galnevik.android.model.store.CatalogSortingOptions
import com.galnevik.android.views.BaseActivity
import app.config.CountryUrls
import app.config.StateConstants
import serialization.CouponInfo
import app.payment.CatalogRepository
import app.events.MapEvent
import app.events.MapFlagEvent
import app.banner2.HomeFeedAdapter
import app.ui.callback.WishListChangeListener
import app.model3.SortOption
import content.ClickedContentModel
import app.di.AppUtils
import app.di.AppUtils2
import app.di.MemoryCacheManager
import app.di.StoreSessionCache
import app.listing.GeneralFilterBusiness
import app.listing.CatalogViewModel
import java.util.HashMap
import java.util.Locale
import kotlin.math.min

/**
 * The spanCount constructor argument is not a property; init copies it into the mutable spanCount
 * field that nextCellPosition compares against, and catalogRepository is only passed on to the
 * view model.
 */
class CatalogListBuilder(val context: Context, val slug: String,
                         val pageType: Int?,
                         spanCount: Int,
                         val eventHandler: SimpleCallback?,
                         val view: MultiEventListener?,
                         catalogRepository: CatalogRepository) : WishListChangeListener {

    /**
     * Null until the first buildCells call creates and configures it; later builds leave it in
     * place and only append to cells.
     */
    @JvmField var adapter: HomeFeedAdapter? = null
    @JvmField val filterState: GeneralFilterBusiness
    val repository: CatalogViewModel
    val filtersLiveData: LiveData<*>
    /**
     * Holds the heterogeneous feed; buildCells initializes it on first use and resetWithSort
     * clears it, and the marker strings are compared exactly, except in addSpaceIfNeeded which
     * ignores case.
     */
    lateinit var cells: ArrayList<Any>
    var pendingSortItem: OrderLineItem? = null
    var listener: ProductListener? = null
    @JvmField var pageContent = mutableListOf<TopMenuContent>()
    @JvmField var filterRoot: CategoryNode? = null
    var categoryItems = ArrayList<CategoryBlock>()
    @JvmField var sortOptions = listOf<SortOption>()
    var contentSlug: String? = null
    var selectedSlug: String? = null
    var searchQuery: String? = null
    var brandName: String? = null
    var trackingPrefix: String? = null
    var searchResult: SpellingSuggestion? = null
    var viewMode: CouponInfo? = null
    /**
     * Set from each search batch by addSearchResults; buildCells compares it with pageCount to
     * decide whether a trailing EmptyModel is appended.
     */
    @JvmField var currentPage = 0
    @JvmField var pageCount = 0
    var totalItemsFound = 0
    var productCount = 0
    var lastBatchSize = 0
    var loadType = 0
    var isNewSearch = false
    var clearOnLoad = false
    var hasListener = true
    var showDailyCheckIn = false
    var showAdBanner = false
    var filterConfig: LiveData<*>? = null
    var childFilterCount = 0
    /**
     * Position of the last product cell inside its current row run, kept between 1 and spanCount
     * by nextCellPosition and reset to 1 when a run starts.
     */
    var cellCounter = 0
    var spanCount = 0
    val productsLiveData: LiveData<*>
    /**
     * Keyed by skuSimple; presence alone means a shipping estimate was already requested, and the
     * same map is passed to the adapter and cleared on resort.
     */
    val seenSkus = HashMap<String, Boolean>()

    init {
        this.spanCount = spanCount
        // A null pageType is passed to the view model as 0; the two LiveData fields below are read
        // from it once and never replaced.
        filterState = GeneralFilterBusiness()
        //View model
        repository = CatalogViewModel(context, pageType ?: 0, catalogRepository)

        productsLiveData = repository.results
        filtersLiveData = repository.eventsLiveData
    }


    override fun onChanged(action: String, isEnabled: Boolean) {
        // Wish-list changes are forwarded only when the context is a BaseActivity; any other
        // context drops the change silently.
        if (context is BaseActivity) {
            val activity: BaseActivity = context
            MemoryCacheManager.setProductWishList(0, activity, action, isEnabled)
        }
    }


    fun addSpaceIfNeeded() {
        // On an empty list last is null, so a spacer is always added; otherwise a spacer is only
        // appended when the tail is not already one, which keeps spacers from doubling.
        val last: Any? = if (cells.size > 0) cells[cells.size - 1] else null
        if (!(last is String && last.equals("addSpace", ignoreCase = true))) {
            cells.add("addSpace")
        }
    }

    /**
     * Inserts the check-in marker just after the last BannerPagerAdapter, or at index 1 when there
     * is none, because pos starts at 0 and is incremented. For example, ["addSpace", pager, title]
     * gives pos 1 and inserts at 2.
     */
    fun addDailyCheckIn() {
        if (cells.size == 0) {
            return
        }
        // Check if it's inserted already
        var pos = 0
        for (i in cells.indices) {
            val c = cells[i]
            if (c is BannerPagerAdapter) {
                pos = i
            }
            // Finding the marker anywhere stops the method, so repeated builds never add a second
            // check-in cell.
            if (c == "dailyCheckIn") {
                return
            }
        }
        pos = pos + 1
        cells.add(pos, "dailyCheckIn")
    }

    fun addSectionTitle(title: String?) {
        // An empty title adds nothing; otherwise the title string is followed by a true entry,
        // with a spacer before it unless one already ends the list.
        if (title!!.isEmpty()) {
            return
        }
        addSpaceIfNeeded()
        cells.add(title)
        cells.add(true)
    }

    /**
     * Load the page content model
     * Recreate model
     */
    fun buildCells(content: MutableList<TopMenuContent>, searchResults: SpellingSuggestion?,
                   success: Int, enabled: Boolean, cart: Boolean) {
        // Clearing the caller's list means the block loop below adds nothing, so only extras and
        // search batches reach cells on this build.
        if (clearOnLoad) {
            content.clear()
        }
        // Only the first build creates the list, so later calls append to the existing cells, and
        // the "orderProgress" placeholder can only ever sit at index 0.
        if (!::cells.isInitialized) {
            cells = ArrayList()
            if (cart) {
                cells.add("orderProgress")
            }
        }
        // Kept as a field so hasNextGridCells can look at the block after the one being built.
        pageContent = content
        categoryItems = ArrayList()
        var hasCategories = false
        for (i in pageContent.indices) {
            // Each block gets its own tracking model whose action starts as the prefix plus "|"; a
            // null prefix leaves just "|" before the block suffix.
            val model = ClickedContentModel("${trackingPrefix ?: ""}|")
            val content = pageContent[i]
            // The try sits inside the loop, so a failure in one block skips the rest of that block
            // only; cells it already added stay in place.
            try {
                if (content.contentType == "grid") {
                    //Banner
                    val mGrid = content.cells
                    if (content.cells.size == 1) {
                        // A carousel with null or no elements adds nothing, not even its title,
                        // because of the continue that follows.
                        if (mGrid[0].contentType!!.equals("carousel", ignoreCase = true)) {
                            if (mGrid[0].elements != null && mGrid[0].elements.size > 0) {
                                model.action = model.action +
                                        String.format(context.getString(R.string.label_contentTrackingCarouselLabel),
                                                content.layout.lowercase(Locale.getDefault()))
                                addSectionTitle(content.title)
                                // BANNER_SMALL layouts get the plain BannerAdapter and every other
                                // layout gets the pager; addDailyCheckIn later anchors on the
                                // pager type.
                                if (content.layout.equals("BANNER_SMALL", ignoreCase = true)) {
                                    cells.add(BannerAdapter(mGrid[0].elements, eventHandler!!, content.legalUrl, model))
                                } else {
                                    cells.add(BannerPagerAdapter(context, mGrid[0].elements, eventHandler!!, content.legalUrl, model))
                                }
                            }
                            continue
                        } else if (mGrid[0].contentType.equals("banner_counter", ignoreCase = true)) {
                            addBannerCounter(mGrid[0])
                            continue
                        }
                        addSectionTitle(content.title)
                        model.action = model.action + content.layout.lowercase(Locale.getDefault())
                        cells.add(CmsLegalModel(mGrid[0], content.layout, content.legalUrl, model))
                        continue
                    }
                    // Only grids of two or three cells are rendered; zero cells or four or more
                    // fall to the empty branch and add nothing.
                    when (content.cells.size) {
                        2 -> {
                            val cell1 = mGrid[0]
                            val cell2 = mGrid[1]
                            addSectionTitle(content.title)
                            model.action = model.action + content.layout.lowercase(Locale.getDefault())
                            // hasNextGridCells tells the model whether the next block is another
                            // grid of the same size.
                            cells.add(CmsTwoCellModel(cell1, cell2, content.title, hasNextGridCells(i, true), model))
                        }
                        3 -> {
                            val cell1 = mGrid[0]
                            val cell2 = mGrid[1]
                            val cell3 = mGrid[2]
                            //Add section title
                            addSectionTitle(content.title)
                            model.action = model.action + content.layout.lowercase(Locale.getDefault())
                            cells.add(CmsThreeCellModel(cell1, cell2, cell3, content.title, hasNextGridCells(i, false), model))
                        }
                        else -> {}
                    }
                    continue
                }
                if (content.contentType == "menu") {
                    //Menu
                    val items = content.items
                    model.action = model.action + content.contentType.lowercase(Locale.getDefault())
                    //Add section title
                    addSectionTitle(content.title)
                    // Spacers go before and after each link, but addSpaceIfNeeded skips
                    // duplicates, so two links become space, link, space, link, space.
                    for (linkModel in items) {
                        addSpaceIfNeeded()
                        cells.add(ClickableLinkModel(linkModel, model))
                        addSpaceIfNeeded()
                    }
                    continue
                }
                if (content.contentType == "recommendations") {
                    if (content.type.equals("deals", ignoreCase = true)) {
                        // After this marker and the optional title, the last cell is never a
                        // ProductDetails, so the first deal always gets the idle position and
                        // cellCounter restarts at 1.
                        cells.add(false) //Force new row
                        //Add section title
                        addSectionTitle(content.title)
                        model.action = model.action + "product-deal"
                        for (r in content.deals) {
                            //Double cell
                            if (cells.size == 0) {
                                r.cellPosition = StateConstants.stateIdle //Single cell
                                cellCounter = 1 //Reset to idle
                            } else {
                                // Later deals see the previous deal and continue the run; with
                                // spanCount 2 they alternate idle, done, idle, done.
                                r.cellPosition = nextCellPosition(cells[cells.size - 1] is ProductDetails)
                            }
                            r.clickedContentSingleModel = model
                            cells.add(r)
                        }
                        continue
                    }
                    if (content.type.equals("product", ignoreCase = true)) {
                        if (content.displayType.equals("highlighted", ignoreCase = true)) {
                            addHighlightedProducts(content, model)
                            continue
                        } else {
                            cells.add(false) //Force new row
                            //Add section title
                            addSectionTitle(content.title)
                            model.action = model.action + "product-recommendation-" + content.displayType
                            for (r in content.products) {
                                r.displayType = content.displayType
                                //Double cell
                                if (cells.size == 0) {
                                    r.cellPosition = StateConstants.stateIdle //Single cell
                                    cellCounter = 1 //Reset to idle
                                } else {
                                    val position = cells[cells.size - 1]
                                    // Same row logic as deals, but the run continues only while
                                    // the previous cell is a ProductRecommendationItem.
                                    r.cellPosition = nextCellPosition(position is ProductRecommendationItem)
                                }
                                r.clickedContentSingleModel = model
                                cells.add(r)
                            }
                            continue
                        }
                    }
                    cells.add(false) //Force new row
                    val displayType = content.displayType
                    // Regular, cta or empty display types add the category id as an Int cell. A
                    // non-numeric id throws here and is caught, so no CategoryBlock is recorded.
                    if (displayType.isEmpty() ||
                            displayType.equals("regular", ignoreCase = true) ||
                            displayType.equals("cta", ignoreCase = true)) {
                        cells.add(content.ids.category.toInt())
                    } else if (!content.displayType.equals("highlighted", ignoreCase = true)) {
                        // Other display types only force a new row
                        continue
                    }
                    hasCategories = true
                    categoryItems.add(CategoryBlock(content.categoryNameFromSlug, content.ids, content.displayType, content.title))
                    continue
                }

                // Personalized blocks with any other display type add nothing.
                if (content.contentType == "personalized_recommendations") {
                    if (content.displayType.equals("highlighted", ignoreCase = true)) {
                        addHighlightedProducts(content, model)
                    } else if (content.displayType.equals("cta", ignoreCase = true)) {
                        addCtaProducts(content, model)
                    }
                    continue
                }

            } catch (e: Exception) {
                e.localizedMessage
            }
        }

        // Runs after all blocks, so the check-in marker is placed relative to every banner pager
        // built so far.
        if (showDailyCheckIn) {
            addDailyCheckIn()
        }

        if (showAdBanner) {
            val insertAt = AppUtils.integerOrZero(cells.size)
            cells.add(insertAt, "adBanner")
        }

        // Both totals restart on each build, so they reflect only the batches added below.
        totalItemsFound = 0
        pageCount = 0
        if (searchResults != null) {
            val filter = filterRoot
            // Filters are only re-evaluated on page 0 with child nodes present. The first child
            // with a positive count enables the view and bumps childFilterCount, so later builds
            // never disable it through the branch below.
            if (filter?.children != null && filter.children.size > 0
                    && currentPage == 0) {
                val iterator: Iterator<*> = filter.children.entries.iterator()
                while (iterator.hasNext()) {
                    val child = (iterator.next() as Map.Entry<String?, CategoryNode>).value
                    if (child.count!!.toInt() > 0) {
                        view!!.onEnabledChanged(true)
                        childFilterCount++
                        break
                    }
                }
            } else if (childFilterCount == 0) {
                view!!.onEnabledChanged(false)
            }
            // The suggested-spelling batch is appended before the original batch, and both add to
            // totalItemsFound.
            if (searchResults.didYouMean != null) {
                addSearchResults(searchResults.didYouMean)
            }
            if (searchResults.original != null) {
                addSearchResults(searchResults.original)
            }

            //Handle paging if avaialble
            if (currentPage < pageCount) {
                cells.add(EmptyModel())
            }
        }

        // A leading spacer is inserted when the first real item, after the placeholder if present,
        // is not a CMS grid, legal cell, category node or order line; isPlainItemAt returns false
        // for lists of one element.
        if (cells.size > 0) {
            if (cells[0] == "orderProgress" && isPlainItemAt(1, cells)) {
                cells.add(1, "addSpace")
            } else if (isPlainItemAt(0, cells)) {
                cells.add(0, "addSpace")
            }
        }

        // Configuration happens only when the adapter is created, so later changes to
        // selectedSlug, viewMode, searchQuery, brandName or searchResult do not reach an existing
        // adapter through this method.
        if (adapter == null) {
            adapter = HomeFeedAdapter(cells, context, eventHandler!!, listener, seenSkus, filterRoot)
            adapter!!.favoriteListener = this
            adapter!!.searchSelection.setSelectedSlug(selectedSlug)
            adapter!!.couponInfo = viewMode
            // Page types 1 and 2 also pass the slug as the adapter's search query; every type
            // passes pageType as searchMode.
            when (pageType) {
                2, 1 -> {
                    adapter!!.searchQuery = slug
                    adapter!!.searchMode = pageType
                }
                else -> adapter!!.searchMode = pageType
            }

            if (searchQuery != null) {
                adapter!!.searchSelection.setSearchCategoryQuery(searchQuery)
            }
            if (brandName != null) {
                adapter!!.searchSelection.setBrandName(brandName)
            }

            if (searchResult != null) {
                adapter!!.listSource = filterState.getCampaignImage(searchResult!!)
            }
        } else {
            adapter!!.itemCount
        }
        // Page type 7 reports as "Home"; every other type, null included, reports as "Catalog".
        val event = if (pageType == 7) {
            "Home"
        } else {
            "Catalog"
        }
        AnalyticsTracker.getInstance().track(PageLoadingState.Finished, event)
        if (!hasCategories) {
            // The view is told the build finished, with the caller's success and enabled values.
            view!!.onFlagsChanged(true, "", success, enabled)
        } else {
            view!!.onFlagsChanged(true, "", success, enabled)
        }
    }

    fun trackFilters() {
        // Builds a tracking map from the current filter settings, adding a key only for each
        // non-null, non-empty setting. Some keys carry fixed "Yes" or "No" values rather than the
        // setting itself.
        val builder = filterState.filterBuilder
        val settings = builder.build()
        val trackingFilters: HashMap<String, String> = HashMap()
        if (settings.brandId != null && settings.brandId!!.isNotEmpty()) {
            // The brand id's string form loses its brackets, so "[12, 34]" becomes "12, 34".
            val brandStr = settings.brandId.toString()
                    .replace("[", "").replace("]", "")
            trackingFilters["brand"] = brandStr
        }
        if (settings.international != null && settings.international!!.isNotEmpty()) {
            trackingFilters["International"] = "No"
        }
        if (settings.sortBy != null && settings.sortBy!!.isNotEmpty()) {
            trackingFilters["Order by"] = filterState.sortBy
        }
        if (settings.galnevikPlus != null && settings.galnevikPlus!!.isNotEmpty()) {
            trackingFilters["Galnevik Plus"] = "Yes"
        }
        if (settings.discount != null && settings.discount!!.isNotEmpty()) {
            trackingFilters["special_price_discount"] = settings.discount!!
        }
        if (settings.rating != null && settings.rating!!.isNotEmpty()) {
            trackingFilters["average_rating"] = settings.rating!!
        }
        if (settings.price != null && settings.price!!.isNotEmpty()) {
            trackingFilters["price"] = settings.price!!
        }
        if (settings.priceRange != null && settings.priceRange!!.isNotEmpty()) {
            trackingFilters["price_range"] = settings.priceRange!!
        }
        if (settings.boom != null && settings.boom!!.isNotEmpty()) {
            trackingFilters["Boom"] = "Yes"
        }
        if (settings.installments != null && settings.installments!!.isNotEmpty()) {
            trackingFilters["no_fee"] = settings.installments!!
        }

        //Dynamic filters
        for ((key, value) in filterState.selectedFilters) {
            // Dynamic filter values are stripped of brackets the same way and can overwrite a
            // fixed key of the same name.
            trackingFilters[key] = value?.toString()?.replace("[", "")?.replace("]", "")!!
        }
        // An empty map posts no MapEvent, but a new search still posts the MapFlagEvent, even when
        // empty.
        if (trackingFilters.size > 0) {
            val event = MapEvent(trackingFilters)
            AnalyticsTracker.getInstance().eventBus.post(event)
        }

        if (isNewSearch) {
            val filterEvent = MapFlagEvent(trackingFilters, isNewSearch)
            AnalyticsTracker.getInstance().eventBus.post(filterEvent)
        }
    }

    /**
     * Calculate whether add next cell position as idle or
     * start double cell
     */
    fun nextCellPosition(isDouble: Boolean): Int {
        // Assigns a product cell's place in its row. With spanCount 3 and consecutive products,
        // the counter goes 1, 2, 3, then 4, which resets to 1, giving idle, active, done, idle.
        // Any non-product predecessor restarts at idle with counter 1.
        return if (cells.size == 0 || !isDouble) {
            cellCounter = 1
            StateConstants.stateIdle
        } else {
            cellCounter++
            if (cellCounter < spanCount) {
                StateConstants.stateActive
            } else if (cellCounter == spanCount) {
                StateConstants.stateDone
            } else {
                cellCounter = 1 //reset
                StateConstants.stateIdle
            }
        }
    }

    /*
    //PAGE CONTENT LOADS
     */
    fun loadPageContent() {
        // Page content is requested once per builder; after blocks are stored, later calls do
        // nothing until pageContent is emptied.
        if (pageContent.size > 0) {
            return
        }
        repository.loadPageContent(slug)
    }

    /*
    //SEARCH LOADS
     */
    fun loadProducts(loadType: Int, isNewSearch: Boolean) {
        // Only a new search resets the running product count; paging calls keep adding to it.
        if (isNewSearch) {
            productCount = 0
        }
        this.loadType = loadType
        this.isNewSearch = isNewSearch
        // Tracking runs before the request and uses isNewSearch as just set above.
        trackFilters()

        // brandName must be set before this call; the selected dynamic filters are folded into the
        // builder before it is handed to the view model.
        repository.brandFilter = brandName!!
        repository.currentPage = currentPage

        filterState.filterBuilder.filters(filterState.selectedFilters)
        repository.categoryBuilder = filterState.filterBuilder

        repository.loadListing(slug, searchQuery ?: "")
    }

    fun observeData(owner: LifecycleOwner) {
        // Index 0 tags the product results stream and index 1 the events stream, so one observer
        // class can tell them apart.
        @Suppress("UNCHECKED_CAST")
        (productsLiveData as LiveData<Any>).observe(owner, CatalogObserver(this, 0))
        @Suppress("UNCHECKED_CAST")
        (filtersLiveData as LiveData<Any>).observe(owner, CatalogObserver(this, 1))

        val options: MutableList<SortOption> = ArrayList()
        val sortingOptions: CatalogSortingOptions
        val cache = StoreSessionCache.getInstance()
        // Without store settings a default CatalogSortingOptions is used. Each non-empty option
        // adds one entry, with relevance first and flagged true.
        sortingOptions = if (cache.storeSettings?.storeModel != null) {
            cache.storeSettings?.storeModel!!.catalogSortingOptions
        } else {
            CatalogSortingOptions()
        }
        if (!sortingOptions.relevance.isEmpty()) {
            options.add(SortOption(context.getString(R.string.label_sortByRelevance), "relevance", true))
        }
        if (!sortingOptions.priceAsc.isEmpty()) {
            options.add(SortOption(context.getString(R.string.label_sortByPriceAsc), "price_asc", false))
        }
        if (!sortingOptions.priceDesc.isEmpty()) {
            options.add(SortOption(context.getString(R.string.label_sortByPriceDesc), "price_desc", false))
        }
        sortOptions = options
    }

    /*
    //SEARCH
     */
    fun addSearchResults(searchResults: SearchResults) {
        // Paging fields take the batch's values, while productCount accumulates across batches and
        // lastBatchSize keeps only this batch's size.
        currentPage = searchResults.currentPage
        pageCount = searchResults.pageCount
        productCount += searchResults.products.size
        lastBatchSize = searchResults.products.size
        if (searchResults.didYouMean != null) {
            // The suggestion text is read from the searchResult field, not the parameter, so that
            // field must be non-null whenever a batch carries didYouMean.
            val message = String.format(context.getString(R.string.label_didYouMen),
                    searchResult!!.didYouMean.didYouMean)
            val model = TitleModel(message)
            cells.add(model)
        }

        //Count total items from product load
        totalItemsFound += searchResults.totalItemsFound
        for (p in searchResults.products) {
            try {
                if (cells.size == 0) {
                    p.cellPosition = StateConstants.stateIdle //Single cell
                    cellCounter = 1 //Reset to idle
                } else {
                    val last = cells[cells.size - 1]
                    // Because the check looks at the existing tail of cells, a page appended after
                    // a previous page of ProductSummary items continues the same row run.
                    p.cellPosition = nextCellPosition(last is ProductSummary)
                }
                cells.add(p)
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
    }

    /**
     * Reset items when sort
     */
    fun resetWithSort(loadType: Int, builder: ProductSearchBuilder) {
        // A resort starts over from page 0 with an empty feed and no remembered SKUs, so shipping
        // estimates are requested again.
        cells.clear()
        currentPage = 0
        seenSkus.clear()
        productCount = 0
        isNewSearch = true
        this.loadType = loadType
        //Keep old sort by
        builder.sorterBy(filterState.filterBuilder.build().sortBy)
        filterState.filterBuilder = builder
        trackFilters()
        // brandName must be non-null here as in loadProducts.
        repository.brandFilter = brandName!!
        repository.currentPage = currentPage
        repository.categoryBuilder = builder
        repository.loadListing(slug, searchQuery ?: "")
    }

    /**
     * Load the shipping estimate once per SKU
     */
    fun loadShippingEstimate(product: ProductSummary) {
        // Any entry, even false, counts as already requested. Storing false before the call keeps
        // repeated binds of the same SKU to one request per reset.
        if (seenSkus[product.skuSimple] != null) {
            return
        }
        seenSkus[product.skuSimple] = false
        repository.loadShippingEstimate(product)
    }

    /**
     * Add banner counter
     */
    fun addBannerCounter(cell: LandingCell) {
        var add = false
        if (cell.bannerCounterModel != null) {
            try {
                // Times are split on ":" into hour and minute parts; a value without ":" throws,
                // is caught, and the counter is left out.
                val startMillis: Long = AppUtils2.getMillisUntilTime(cell.bannerCounterModel.startYear,
                        cell.bannerCounterModel.startMonth,
                        cell.bannerCounterModel.startDay,
                        cell.bannerCounterModel.startTime.split(":".toRegex()).toTypedArray()[0],
                        cell.bannerCounterModel.startTime.split(":".toRegex()).toTypedArray()[1])
                val endMillis: Long = AppUtils2.getMillisUntilTime(cell.bannerCounterModel.endYear,
                        cell.bannerCounterModel.endMonth,
                        cell.bannerCounterModel.endDay,
                        cell.bannerCounterModel.endTime.split(":".toRegex()).toTypedArray()[0],
                        cell.bannerCounterModel.endTime.split(":".toRegex()).toTypedArray()[1])

                // Only while the counter is running
                if (startMillis <= 0 && endMillis >= 0) {
                    add = true
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
        }

        // A shown counter is always followed by a spacer.
        if (add) {
            cells.add(cell.getBannerCounterModel())
            cells.add("addSpace") //Make space
        }
    }

    fun addHighlightedProducts(highlighted: TopMenuContent, model: ClickedContentModel) {
        // Null or empty product lists add nothing, not even the title.
        if (highlighted.products != null && highlighted.products.size > 0) {
            val contentTrackingLabel = model.action
            val isDynamicRecommendations = highlighted.contentType == "personalized_recommendations"
            addSectionTitle(highlighted.title)
            // Only non-personalized blocks get the highlighted-recommendation tracking suffix;
            // personalized blocks keep the block's action for the carousel.
            if (!isDynamicRecommendations) {
                model.action = String.format(
                        "%sproduct-recommendation-highlighted", contentTrackingLabel
                )
            }
            cells.add(ProductCarouselAdapter(eventHandler!!, highlighted.products, model))
            cells.add("addSpace")
            // The link is added only for personalized blocks with both a label and an href; its
            // tracking action is the original label plus "menu" and its label is the href.
            if (isDynamicRecommendations && !highlighted.label.isEmpty() && !highlighted.href.isEmpty()) {
                model.action = String.format("%smenu", contentTrackingLabel)
                model.label = highlighted.href
                cells.add(ClickableLinkModel(model, highlighted.label, highlighted.href))
            }
        }
    }

    fun addCtaProducts(cta: TopMenuContent, model: ClickedContentModel) {
        if (cta.products != null && cta.products.size > 0) {
            addSectionTitle(cta.title)
            // At most three products are shown. Each must be a ProductRecommendationItem, or the
            // cast throws and buildCells skips the rest of the block.
            for (i in 0 until min(cta.products.size, 3)) {
                cells.add(ProductWrapper(cta.products[i] as ProductRecommendationItem))
            }
            cells.add("addSpace")
            // A missing label or href leaves the spacer as the block's last cell.
            if (!cta.label.isEmpty() && !cta.href.isEmpty()) {
                model.action = String.format("%smenu", model.action)
                model.label = cta.href
                cells.add(ClickableLinkModel(model, cta.label, cta.href))
            }
        }
    }

    /**
     * Update catalog titles
     */
    fun updateCatalogTitle(searchResults: ProductSearchResponse?, countryShopping: String) {
        // Defaults to the slug; a CategoryListResponseModel supplies its catalog title for both
        // title and subtitle.
        var title = slug
        var subtitle = "Resultados de búsqueda para $slug"
        if (searchResults is CategoryListResponseModel) {
            title = searchResults.catalogTitle
            subtitle = "Resultados de búsqueda para ${searchResults.catalogTitle}"
        }
        var url = CountryUrls.baseUrls[countryShopping] as String?
        when (pageType) {
            0 -> {
                url = url + "c/" + slug
            }
            1 -> {
                url = url + "b/" + slug
            }
            2 -> {
                url = url + "s/" + slug.replace(" ", "+")
                        .lowercase(Locale.getDefault())
            }
            3 -> {
                url = url + "cm/" + slug
            }
        }
        view!!.onDetailsResult(title, subtitle, url)
    }

    fun cleanupCells() {
        if (cells.size > 0) {
            //Remove initial add space
            if (cells[0] == "addSpace") {
                cells.removeAt(0)
            }

            //Replace the order placeholder with the pending order, or drop it
            if (cells[0] == "orderProgress") {
                // A pending order replaces the placeholder in place; otherwise the placeholder is
                // removed. In both cases a spacer is added when the new neighbour is a plain item.
                if (pendingSortItem != null) {
                    cells[0] = pendingSortItem!!
                    if (isPlainItemAt(1, cells)) {
                        addSpaceAt(1, cells)
                    }
                } else {
                    cells.removeAt(0)
                    if (isPlainItemAt(0, cells)) {
                        addSpaceAt(0, cells)
                    }
                }
            } else if (cells[0] is OrderLineItem && !AppUtils.isUserLoggedIn(context)) {
                cells.removeAt(0)
                if (isPlainItemAt(0, cells)) {
                    addSpaceAt(0, cells)
                }
            }
        }
    }

    fun hasNextGridCells(position: Int, isTwoGrid: Boolean): Boolean {
        // Looks one block ahead. For blocks [grid of 2, grid of 2, menu], index 0 returns true and
        // index 1 returns false.
        val currentIndex = position + 1
        try {
            if (currentIndex < pageContent.size) {
                val next = pageContent[currentIndex]
                when (next.contentType) {
                    "grid" -> {
                        val subCells = next.cells
                        // Two-cell grids match only another two-cell grid, and three-cell grids
                        // only another three-cell grid.
                        if (isTwoGrid && subCells.size == 2) {
                            return true
                        } else if (!isTwoGrid && subCells.size == 3) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return false
    }

    //UTIL
    companion object {
        /**
         * Acts only when index is below the list size, so it never appends at the end. An existing
         * spacer at the index is left as is, and any other item gets a spacer inserted before it.
         */
        fun addSpaceAt(index: Int, grid: ArrayList<Any>?) {
            try {
                if (AppUtils.nonNullList(grid).size > index) {
                    if (grid!![index] is String) {
                        if (grid[index] == "addSpace") {
                            grid[index] = "addSpace"
                        } else {
                            grid.add(index, "addSpace")
                        }
                    } else {
                        grid.add(index, "addSpace")
                    }
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
        }

        /**
         * Insert space if after any additional cell
         */
        fun isPlainItemAt(index: Int, grid: List<Any>): Boolean {
            try {
                if (grid.size > 1) {
                    if (!(grid[index] is CmsLegalModel || grid[index] is CmsTwoCellModel ||
                                    grid[index] is CmsThreeCellModel ||
                                    grid[index] is CategoryNode ||
                                    grid[index] is OrderLineItem)) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
            return false
        }
    }
}
