package app.catalog

import androidx.lifecycle.SavedStateHandle
import com.galnevik.android.modules.plp.data.models.CatalogResponseModel
import com.galnevik.android.modules.plp.data.models.CellModel
import com.galnevik.android.modules.plp.data.models.PageContentModel
import com.galnevik.android.modules.plp.data.models.SearchResponse
import com.galnevik.android.modules.plp.data.models.ShippingEstimateModel
import com.galnevik.android.modules.plp.data.sources.CatalogService
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import com.galnevik.android.modules.plp.domain.entities.PageData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import serialization.CellTarget
import app.coroutines.CoroutineUtils
import app.mappers.FilterMappings
import app.filter.FilterItem
import app.filter.Options
import app.filter.BenefitType
import app.filter.PriceFilter
import app.filter.ShippingScope
import app.filter.SingleOption
import app.filter.RewardType
import app.filter.MembershipProgram
import app.filter.SwitchOption
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import logging.ErrorLogger
import app.plp.mapper.CountDownMappings
import app.plp.mapper.ProductMappings
import app.plp.mapper.SearchMapper
import mapper.SponsoredMapping
import app.catalog2.BannerContent
import app.catalog2.BannerList
import app.catalog2.CarouselBanner
import app.catalog2.CarouselProduct
import app.catalog2.Category as CatalogCategory
import app.catalog2.ContentAction
import app.catalog2.ContentSection
import app.catalog2.ContentItem
import app.catalog2.CountdownBanner
import app.catalog2.ExternalLink
import app.catalog2.FilterResult
import app.catalog2.Grid
import app.catalog2.Image
import app.catalog2.Loaded
import pagemodel.NoAction
import app.catalog2.PageContent as CatalogPageContent
import app.catalog2.ProductLink
import app.catalog2.SearchCleared
import app.catalog2.SeeMore
import app.catalog2.ShippingEstimate
import app.catalog2.SearchEvent
import app.catalog2.SortOption
import app.catalog2.SortOrder
import app.catalog2.StaticPageLink
import app.catalog2.TextColor
import repository.PageRepository
import app.plp.recommendations.WeldeVexSource
import app.plp.recommendations.ShippingEstimateService
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Loads catalog and search pages through catalogService and maps the responses into page content,
 * products, sort options and categories. loadPageContent and loadProducts write the applied filter
 * map into savedStateHandle before requesting page 1, and fetchCatalog reads it back so later
 * pages repeat the same filters and sort. Both first-page loaders also emit the raw filter map of
 * the response on filterMapFlow, so collectors see the filters of the latest result.
 * getRecommendations and fetchCatalog touch neither the flow nor the saved filters.
 */
class CatalogRepositoryImpl(
    val catalogService: CatalogService,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val mappings: CountDownMappings,
    private val productMappings: ProductMappings,
    private val urlMappings: SearchMapper,
    private val filterMappings: FilterMappings,
    private val weldeVexService: WeldeVexSource,
    private val sponsoredMapping: SponsoredMapping,
    private val shippingEstimateService: ShippingEstimateService,
    private val filterMapFlow: MutableSharedFlow<Map<String, JsonElement>>,
    private val savedStateHandle: SavedStateHandle,
) : PageRepository {

    /**
     * Builds the query map in layers: the base keys first, then extraData, then filtersApplied.
     * Because putAll replaces existing keys, a filter key wins over the same key in extraData, and
     * both win over "searchResults" and "page".
     */
    override suspend fun requestCatalogPage(
        content: PageContent,
        page: Int,
        filtersApplied: Map<String, Any>,
    ): CatalogResponseModel {
        val params = mutableMapOf<String, Any>(
            "searchResults" to true,
            "page" to page,
        )
        params.putAll(content.extraData as Map<String, Any>)
        params.putAll(filtersApplied)
        return when (content.pageData) {
            is PageData.Search -> {
                // These assignments come after both putAll calls, so for searches "q" is always
                // the query of the page data and "searchResults" is always false, whatever the
                // extra data or filters held.
                params["q"] = (content.pageData as PageData.Search).query
                params["searchResults"] = false
                // The service receives a new HashMap copied from params rather than the mutable
                // map built here.
                CoroutineUtils.callApi { catalogService.search(HashMap(params)) }
            }
            else -> {
                CoroutineUtils.callApi { catalogService.getCatalog(content.contentUrl, HashMap(params)) }
            }
        }
    }

    /**
     * The first page is always page 1. A non-empty redirectUrl restarts the whole load on the
     * redirect target. Otherwise the filters are published, sponsored slots are collected and
     * mapped, and the response is turned into one CatalogPageContent.
     */
    override suspend fun loadPageContent(content: PageContent): CatalogPageContent {
        // The page is asked with no filters, and so are its later pages (fetchCatalog).
        savedStateHandle[KEY_FILTER_APPLIED] = mapOf<String, Any>()
        val catalogResponse = coroutineScope { requestCatalogPage(content, 1, mapOf()) }

        val redirectUrl = catalogResponse.redirectUrl
        if (!redirectUrl.isNullOrEmpty()) {
            val redirect = urlMappings.toAction(redirectUrl)
            // Only a PageContent target can be reloaded; any other action fails the check with an
            // IllegalStateException. The recursive call resets the saved filters again and
            // requests page 1 of the target.
            check(redirect is PageContent) { "Unknown Redirect url $redirectUrl" }
            return loadPageContent(redirect)
        }

        // The original result is preferred; the did-you-mean result is used only when the original
        // is null.
        val catalog = catalogResponse.searchResult?.original ?: catalogResponse.searchResult?.didYouMean
        // An empty map is emitted when no result came back, so collectors drop the filters of the
        // previous page.
        filterMapFlow.emit(catalog?.filters ?: mapOf())

        // Dynamic Yield slots by section, cell and nested element; -1 when the cell itself holds the slot
        val sponsoredIndexes = catalogResponse.pageContent?.foldIndexed(mutableListOf<CellTarget>()) { IndexA, contentAcc, content ->
            content.cells?.foldIndexed(contentAcc) { indexB, cellsAcc, cell ->
                if (cell.dyData != null) {
                    // Elements of a cell are only searched when the cell has no dyData of its own.
                    // Example: cell 2 of section 0 with dyData gives (0, 2, -1). Element 3 of cell
                    // 0 in section 1, in a cell without dyData, gives (1, 0, 3).
                    cellsAcc.add(CellTarget(IndexA, indexB, -1, cell.dyData))
                } else {
                    cell.elements?.foldIndexed(cellsAcc) { indexC, acc1, item ->
                        if (item.dyData != null) {
                            acc1.add(CellTarget(IndexA, indexB, indexC, item.dyData))
                        }
                        acc1
                    }
                }
                cellsAcc
            }
            contentAcc
        } ?: listOf()

        // getBoolean yields false for a key with no value, so the layout falls back to 2 unless
        // the remote flag is set.
        val layoutType = if (firebaseRemoteConfig.getBoolean("show_plp_new_design")) 1 else 2

        // Only pageContent is replaced, using the sponsored targets found above. A null
        // pageContent stays null.
        val response = catalogResponse.copy(pageContent = catalogResponse.pageContent?.let { page ->
            weldeVexService.mapPageContent(page, sponsoredIndexes)
        })

        val totalItems = catalog?.totalItemsFound ?: 0
        val pageData = content.pageData
        val query = if (pageData is PageData.Search) {
            pageData.query
        } else {
            // Pages that are not searches take "q" from extraData; a missing key gives an empty
            // string.
            content.extraData.getOrDefault("q", "").toString()
        }
        // A missing or non-numeric tree id becomes 0.
        val categoryId = response.categoryTree?.id?.toIntOrNull() ?: 0
        // A category opened without an id takes the one reported by the catalog
        val selectedContent = if (pageData is PageData.Category && pageData.id == 0) {
            // Example: Category(0, "shoes") with a tree id of "42" becomes Category(42, "shoes").
            // convertCategories below still receives the unchanged content.
            content.copy(pageData = PageData.Category(categoryId, pageData.slug))
        } else {
            content
        }

        // The title is split on "/": "Home / Shoes" gives "Home" and "Shoes". A title without a
        // slash gives an empty second part, and a null title gives two empty strings.
        return CatalogPageContent(
            response.catalogTitle?.split("/")?.firstOrNull()?.trim() ?: "",
            response.catalogTitle?.split("/")?.getOrNull(1)?.trim() ?: "",
            query,
            totalItems,
            catalog?.pageCount ?: 0,
            layoutType,
            selectedContent,
            convertPageContent(response),
            convertProducts(catalog),
            sortOptions(totalItems),
            convertCategories(response, content),
        )
    }

    override suspend fun getShippingEstimate(skuId: String): SearchEvent {
        // The service result is cast to a nullable ShippingEstimateModel before use.
        val estimate = shippingEstimateService.estimateShipping(skuId) as ShippingEstimateModel?

        return if (estimate?.message.isNullOrBlank()) {
            // A null estimate or a null or blank message clears the event. Otherwise the message
            // is sent with a day range that defaults to 0.
            SearchCleared.INSTANCE
        } else {
            Loaded(
                value = ShippingEstimate(
                    message = estimate?.message,
                    deliveryDaysRange = estimate?.deliveryDaysRange ?: 0
                )
            )
        }
    }

    /**
     * Requests page 1 with no filters and uses only the original result's products; a did-you-mean
     * result gives an empty list.
     */
    override suspend fun getRecommendations(content: PageContent) = productMappings.toProducts(
        coroutineScope { requestCatalogPage(content, 1, mapOf()).searchResult?.original?.products ?: listOf() },
    )

    /**
     * Options follow the declaration order of SortOrder, with only RELEVANCE marked selected. A
     * page with zero items gets no sort options.
     */
    private fun sortOptions(totalItems: Int) =
        if (totalItems > 0) SortOrder.values().map { SortOption(it, it == SortOrder.RELEVANCE) } else listOf()

    private fun convertPageContent(catalogResponseModel: CatalogResponseModel) =
        catalogResponseModel.pageContent?.map { it.buildContent() } ?: listOf()

    /**
     * The root category always starts collapsed and carries the content it was given. Its children
     * are mapped with that content's page data.
     */
    private fun convertCategories(
        catalogResponseModel: CatalogResponseModel,
        content: PageContent,
    ): CatalogCategory = CatalogCategory(
        id = catalogResponseModel.categoryTree?.id?.toIntOrNull() ?: 0,
        displayName = catalogResponseModel.categoryTree?.name ?: "",
        slug = catalogResponseModel.categoryTree?.slug ?: "",
        isCollapsed = true,
        content = content,
        children = catalogResponseModel.categoryTree?.children?.let {
            mappings.categoryMappings.toCategoryList(it, content.pageData)
        } ?: listOf(),
    )

    /**
     * Product images use the sales-season image URL derived from the same result.
     */
    private fun convertProducts(catalog: SearchResponse?) =
        catalog?.products?.let {
            mappings.productMappings.toProducts(it, ProductMappings.getSalesSeasonImageUrl(catalog))
        } ?: listOf()

    /**
     * Requests the given page and maps it with the cached shipping estimates. No filters are
     * emitted here, so the filter panel keeps the state from the first page.
     */
    override suspend fun fetchCatalog(page: Int, pageContent: PageContent) = run {
        // Filters saved by loadPageContent or loadProducts are reused here, so later pages keep the
        // same filters and sort order as the first.
        val appliedFilters: Map<String, Any> = savedStateHandle[KEY_FILTER_APPLIED] ?: mapOf()
        val catalogResponse = coroutineScope { requestCatalogPage(pageContent, page, appliedFilters) }
        productMappings.mapCatalogResponse(catalogResponse, shippingEstimateService::cachedEstimate)
    }

    companion object {
        /**
         * Key for the applied filter map in savedStateHandle, written by loadPageContent and
         * loadProducts and read by fetchCatalog.
         */
        private const val KEY_FILTER_APPLIED = "FILTER_APPLIED"
    }

    /**
     * The section layout falls back to contentType when layout is null, and the section action
     * falls back to NoAction when href is null.
     */
    private fun PageContentModel.buildContent(): ContentSection {
        val urlMapper = mappings.urlMappings
        val productMapper = mappings.productMappings
        val sectionLegalUrl = legalUrl ?: ""
        val contentLayout = layout ?: contentType
        val action = href?.let { urlMapper.toAction(it) } ?: NoAction

        val elements = when {
            // A single carousel cell is replaced by its elements, so each element becomes an item;
            // in every other case the cells themselves are mapped.
            cells?.size == 1 && cells.first().contentType == "carousel" -> cells.first().elements
            cells?.size == 1 && contentType == "menu" -> cells
            else -> cells
        }

        val items = elements?.map { cell ->
            val itemLegalUrl = if (sectionLegalUrl.isEmpty()) cell.legalUrl ?: "" else sectionLegalUrl
            ContentItem(
                cell.contentType ?: "",
                cell.title ?: "",
                itemLegalUrl.removePrefix("/sp/"),
                Image(cell.image?.src ?: "", cell.image?.altAttr ?: ""),
                cell.toContentAction(urlMapper),
            )
        } ?: listOf()

        // Picks the content type from the layout string. For the two category grids, only the
        // SMALL variant sets the compact flag.
        return when (contentLayout) {
            "recommendations", "personalized_recommendations" -> CarouselProduct(
                title ?: "",
                action,
                products?.let { productMapper.toProducts(it) } ?: listOf(),
            )
            "MOD_LIST_CATEGORY_ITEM", "MOD_LIST_CATEGORY_ITEM_SMALL" -> Grid(
                title ?: "",
                contentLayout == "MOD_LIST_CATEGORY_ITEM_SMALL",
                items,
            )
            "BANNER_USP" -> BannerContent(title ?: "", items.firstOrNull() ?: ContentItem("", "", "", Image.EMPTY, NoAction), true)
            "BANNER_SMALL" -> CarouselBanner(items)
            "menu" -> SeeMore(items.firstOrNull()?.action ?: NoAction)
            "BANNER_RECT" -> when {
                // Here elements equal cells, because the single cell is not a carousel. That makes
                // items.first() the item built from this cell.
                cells?.size == 1 && cells.first().contentType == "banner_counter" -> {
                    val cell = cells.first()
                    CountdownBanner(
                        TextColor(cell.bannerCountDownData?.textOne ?: "", cell.bannerCountDownData?.textOneColor ?: ""),
                        TextColor(cell.bannerCountDownData?.textTwo ?: "", cell.bannerCountDownData?.textTwoColor ?: ""),
                        TextColor(cell.bannerCountDownData?.textThree ?: "", cell.bannerCountDownData?.textThreeColor ?: ""),
                        // An unreadable end date falls back to the current UTC time
                        runCatching { cell.bannerCountDownData?.let { CountDownMappings.toCountDown(it) } }.getOrNull()
                            ?: Clock.System.now().toLocalDateTime(TimeZone.UTC),
                        items.first(),
                    )
                }
                // A single plain banner shows its only item; any other BANNER_RECT shape becomes a
                // list of all items.
                cells?.size == 1 && cells.first().contentType == "banner" -> BannerContent(title ?: "", items.first(), false)
                else -> BannerList(items)
            }
            else -> {
                // Unknown layouts are logged and still render as a banner built from the first
                // item, or from an empty placeholder.
                ErrorLogger.log("Content type not recognized type: $contentLayout")
                BannerContent("", items.firstOrNull() ?: ContentItem("", "", "", Image.EMPTY, NoAction), true)
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first one that matches wins: simple images, then
     * external links, then static pages, then product paths, then typed links, then plain href
     * mapping.
     */
    private fun CellModel.toContentAction(urlMapper: SearchMapper): ContentAction {
        if (contentType == "simple_image") return NoAction

        val (uri, urlParams) = urlMapper.parseUrl(href ?: "")
        if (linkTarget == 1 || isExternalUrl == true) return ExternalLink(uri.toString())

        if (type == "static_page") {
            // An empty title is built from the slug. Example: "terms-and-conditions" becomes
            // "terms and conditions".
            val pageTitle = if (title.isNullOrEmpty()) slugs?.slug?.replace("-", " ") ?: "" else title
            return StaticPageLink(pageTitle, slugs?.slug ?: "")
        }

        // Example: the path "/p/abc123" gives ProductLink("abc123").
        if (uri.pathSegments.firstOrNull() == "p") return ProductLink(uri.lastPathSegment ?: "")

        if (type != null) {
            val path = uri.path?.removePrefix("/") ?: ""
            val data = when (type) {
                "search" -> PageData.Search(uri.getQueryParameter("q") ?: "")
                "seller" -> PageData.Seller
                "campaign" -> PageData.Campaign(ids?.campaign ?: "")
                "category" -> {
                    var categorySlug: String? = slugs?.category ?: ""
                    // The slug falls back to the URL path when it is blank. Example: the path
                    // "/c/phones" gives "phones".
                    if (categorySlug.isNullOrBlank()) categorySlug = uri.path?.removePrefix("/c/")
                    PageData.Category(ids?.category ?: 0, categorySlug ?: "")
                }
                "brand" -> PageData.Brand(ids?.brand ?: "")
                "category_brand" -> PageData.CategoryBrand(slugs?.category ?: "", slugs?.brand ?: "")
                else -> PageData.Unknown
            }
            // The map plus lets keys from the cell's query replace same-named parameters parsed
            // from the URL.
            return PageContent(path, data, urlParams + (query ?: mapOf()))
        }

        return href?.let { urlMapper.toAction(it) } ?: NoAction
    }

    /**
     * Turns the filter UI state into request parameters and saves them for pagination. It then
     * loads page 1 and emits the new filter map.
     */
    override suspend fun loadProducts(
        filterItems: List<FilterItem>,
        sortOrder: SortOrder,
        pageData: PageContent,
    ): FilterResult {
        val dynamicFilters: MutableMap<String, Any> = mutableMapOf()
        filterItems.forEach {
            when (it) {
                is SingleOption -> {
                    // A single-choice filter with nothing selected adds no parameter.
                    val selectedOpt = it.options.find { it.isSelected }?.value ?: return@forEach

                    when (it.type) {
                        // Each range runs from the selected value up to a fixed top. Example: a
                        // discount of "20" sends "20-100", and a rating of "4" sends "4-5".
                        RewardType.DISCOUNT -> dynamicFilters["special_price_discount"] = "$selectedOpt-100"
                        RewardType.QUALIFICATION -> dynamicFilters["average_rating"] = "$selectedOpt-5"
                        // valueOf throws IllegalArgumentException for a value that is not a
                        // ShippingScope name. BOTH yields an empty string, which the final filter
                        // removes.
                        RewardType.SHIPMENT -> dynamicFilters["is_international"] = when (ShippingScope.valueOf(selectedOpt)) {
                            ShippingScope.INTERNATIONAL -> "1"
                            ShippingScope.NATIONAL -> "0"
                            ShippingScope.BOTH -> ""
                        }
                        else -> Unit
                    }
                }
                is Options -> {
                    val options = it.options.filter { it.isSelected }.map { it.value }

                    when (it.type) {
                        BenefitType.BRAND -> dynamicFilters["brand"] = options
                        // OTHER filters are sent under their own key instead of a fixed name.
                        BenefitType.OTHER -> dynamicFilters[it.key] = options
                        BenefitType.INSTALLMENTS -> dynamicFilters["no_fee"] = options
                        else -> Unit
                    }
                }
                is PriceFilter -> {
                    val selectedRange = it.ranges.find { range -> range.isSelected }
                    dynamicFilters["price"] = when {
                        // A custom price is sent only when the chosen bounds differ from both the
                        // full range and the selected preset. Example: bounds of 100.7..500.2
                        // within 0..1000 send "100-500", because toLong truncates.
                        it.selectedValue != it.valueRanges  && selectedRange?.range != it.selectedValue -> {
                            "${it.selectedValue.start.toLong()}-${it.selectedValue.endInclusive.toLong()}"
                        }
                        else -> ""
                    }

                    // With a preset selected, the preset value goes in "price_range" and "price"
                    // stays empty, so it is dropped below.
                    dynamicFilters["price_range"] = selectedRange?.value ?: ""
                }
                is SwitchOption -> {
                    when (it.type) {
                        MembershipProgram.GALNEVIK_PLUS -> {
                            // GALNEVIK_PLUS always sends "0" or "1".
                            dynamicFilters["galnevik_plus_filter"] = if(it.isSelected) "1" else "0"
                        }
                        MembershipProgram.LIGHTHOUSE -> {
                            // Unlike the "0" sent for GALNEVIK_PLUS, an unselected LIGHTHOUSE
                            // switch yields an empty string and is therefore removed.
                            dynamicFilters["in_sales_season_campaign"] = if(it.isSelected) "true" else ""
                        }
                        else -> Unit
                    }
                }
            }
        }

        val sort = when (sortOrder) {
            SortOrder.HIGHER_PRICE -> "price_desc"
            SortOrder.LOWER_PRICE -> "price_asc"
            SortOrder.RELEVANCE -> "relevance"
        }

        // Empty strings and empty lists are removed. "sortBy" is never empty, so it is always
        // sent.
        val filtersApplied = buildMap<String, Any> {
            putAll(dynamicFilters)
            put("sortBy", sort)
        }.filter { (_, value) ->
            when (value) {
                is String -> value.isNotEmpty()
                is List<*> -> value.isNotEmpty()
                else -> true
            }
        }

        // The map is saved before the request, so fetchCatalog repeats these filters for every
        // later page.
        savedStateHandle[KEY_FILTER_APPLIED] = filtersApplied

        val catalogResponse = coroutineScope { requestCatalogPage(pageData, 1, filtersApplied) }
        val catalog = catalogResponse.searchResult?.original ?: catalogResponse.searchResult?.didYouMean
        // Same result choice and emission as loadPageContent, so the filter panel reflects the
        // filtered result.
        filterMapFlow.emit(catalog?.filters ?: mapOf())

        return FilterResult(
            products = mappings.productMappings.mapCatalogResponse(catalogResponse, shippingEstimateService::cachedEstimate),
            productsFound = catalog?.totalItemsFound ?: 0,
            totalPages = catalog?.pageCount ?: 0,
        )
    }
}
