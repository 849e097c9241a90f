/*
 * Reacts to observed values for a CatalogListBuilder, with kind deciding what obj holds. Kind 0
 * handles an ApiResponse. A success response updates the filter tree, page content and search
 * result, rebuilds cells, fires analytics once and may launch a similar-products load. Landing
 * content rebuilds cells directly, sponsored items are spliced into the adapter, and errors are
 * reported to the view. Any other kind takes a SKU and shipping-estimate pair and refreshes the
 * matching product cell. All state is shared through presenter fields that both branches read and
 * write.
 */
package app.catalog3

import androidx.lifecycle.Observer
import app.model3.ApiResponse
import app.listing.loadProductsCoroutine
import app.model3.ErrorResponse
import app.model3.SuccessLandingContentResponse
import app.model3.SuccessResponse
import app.model3.SuccessSponsoredResponse
import app.action.AnalyticsTracker
import app.di.AppUtils
import app.di.AppUtils2
import com.galnevik.android.model.catalog.SimilarProductsRequest
import com.galnevik.android.model.category.CategoryListResponseModel
import com.galnevik.android.model.entities.ProductSummary
import com.galnevik.android.model.entities.ShippingEstimateResponse
import com.galnevik.android.model.search.ProductSearchResponse
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.json.JSONArray

class CatalogObserver(
    val presenter: CatalogListBuilder,
    val kind: Int
) : Observer<Any> {

    /**
     * For kind 0 obj must be an ApiResponse; for other kinds it must be a Pair of String and
     * ShippingEstimateResponse. Any other type fails with ClassCastException at the casts.
     */
    override fun onChanged(obj: Any) {
        when (kind) {
            0 -> {
                val baseResponse = obj as ApiResponse
                // Accumulates the original and did-you-mean totalItemsFound for the product-list
                // analytics call.
                var totalItems = 0
                val pageType = presenter.pageType
                val responseModel: ProductSearchResponse?
                if (baseResponse is SuccessResponse) {
                    responseModel = baseResponse.response
                    if (responseModel is CategoryListResponseModel) {
                        // Only category responses touch clearOnLoad: it is true for any page after
                        // 0 and false on page 0.
                        presenter.clearOnLoad = presenter.currentPage > 0
                    }
                } else {
                    // Every non-success branch ends with responseModel set to null, so the success
                    // handling further down is skipped.
                    if (baseResponse is SuccessLandingContentResponse) {
                        presenter.buildCells(baseResponse.response, null, presenter.loadType, presenter.isNewSearch, false)
                    } else if (baseResponse is SuccessSponsoredResponse) {
                        val response = baseResponse.response
                        val mproductList2 = presenter.adapter!!.items
                        val pproductCount = presenter.productCount
                        // Example: 30 adapter items and productCount 24 give 30 - 24 - 1 = 5, then
                        // 4 when pageCount > 1. The value becomes the adapter's displayMode only
                        // on page 1.
                        var displayPosition = mproductList2.size - pproductCount - 1
                        if (presenter.pageCount > 1) {
                            displayPosition--
                        }
                        if (presenter.currentPage == 1) {
                            presenter.adapter!!.displayMode = displayPosition
                        }
                        // Ad positions are relative to the products of the last loaded batch
                        val offset = pproductCount - presenter.lastBatchSize + displayPosition
                        @Suppress("UNCHECKED_CAST")
                        for (next in response as List<ProductSummary>) {
                            var adPosition = next.getAdvertisementInformation().getAdPosition() + offset
                            // Clamping to the item count appends an out-of-range ad instead of
                            // making add throw. Ads are inserted in list order, and each insert
                            // raises the count that the next clamp uses.
                            if (adPosition >= presenter.adapter!!.getItemCount()) {
                                adPosition = presenter.adapter!!.getItemCount()
                            }
                            val adapter = presenter.adapter!!
                            adapter.items.add(adPosition, next)
                            adapter.notifyItemInserted(adPosition)
                        }
                    } else {
                        val view = presenter.view!!
                        // Page type 5 errors go to onFlagsChanged with -1, other errors go to
                        // onDetailsUpdated, and unrecognised responses do nothing.
                        if (baseResponse is ErrorResponse && pageType == 5) {
                            view.onFlagsChanged(false, baseResponse.message, -1, presenter.isNewSearch)
                        } else if (baseResponse is ErrorResponse) {
                            view.onDetailsUpdated(baseResponse.message, baseResponse.redirectUrl, baseResponse.success)
                        }
                    }
                    responseModel = null
                }
                if (responseModel != null) {
                    // filterRoot is set before anything else because the category analytics and
                    // the similar-products lookup below dereference it with !!.
                    presenter.filterRoot = responseModel.getCategoryTree()
                    val loadType = presenter.loadType
                    val newSearch = presenter.isNewSearch
                    // The empty list guarantees that the isEmpty check below never sees null.
                    if (presenter.pageContent == null) {
                        presenter.pageContent = ArrayList()
                    }
                    val sCatalogSearchManager = presenter.repository
                    val pslug = presenter.slug
                    // A load of type 1 keeps the content it already has
                    val alreadyLoaded = loadType == 1 &&
                        (!presenter.pageContent.isEmpty() || !presenter.cells.isNullOrEmpty())
                    // When the load type is 1 and content exists, cells are not rebuilt and no
                    // analytics fire, but the similar-products check below still runs.
                    if (!alreadyLoaded) {
                        val isCategory = responseModel is CategoryListResponseModel
                        if (responseModel is CategoryListResponseModel) {
                            presenter.contentSlug = responseModel.getCatalogTitle()
                            // Page content is replaced only by a non-empty list; otherwise the
                            // earlier pageContent, possibly the empty list, goes to buildCells.
                            if (responseModel.getPageContent() != null && responseModel.getPageContent().size > 0) {
                                presenter.pageContent = AppUtils2.resolveSmartObjects(responseModel.getPageContent())
                            }
                            // Without this flag, a category response keeps the previous
                            // searchResult.
                            if (responseModel.getIncludeSearchResults()) {
                                presenter.searchResult = responseModel.getSearchResult()
                            }
                        } else {
                            presenter.contentSlug = pslug
                            presenter.searchResult = responseModel.getSearchResult()
                        }
                        presenter.buildCells(presenter.pageContent, presenter.searchResult, loadType, newSearch, false)
                        if (presenter.hasListener) {
                            // The flag is cleared before tracking, so analytics fire once for each
                            // time hasListener is set.
                            presenter.hasListener = false
                            // Page type 2 is tracked as a search, other category responses as a
                            // category. Any other response with a page type other than 2 fires no
                            // analytics.
                            if (pageType == 2) {
                                val request = sCatalogSearchManager.categoryBuilder.build()
                                val countryCode = AppUtils.getCountryCode()
                                request.getCatIdSingle()
                                // With a single category id, the query text goes into query and
                                // searchTerm is null. Without one, query is null and the text goes
                                // into searchTerm.
                                val query = if (request.getCatIdSingle() == null) null else request.getQuery()
                                val catIdSingle = request.getCatIdSingle()
                                val searchTerm = if (query == null) request.getQuery() else null
                                val products = ArrayList<ProductSummary>()
                                // Original results come first, then did-you-mean results, and each
                                // group is used only if it is non-null and non-empty. Example: 40
                                // original plus 5 did-you-mean make totalItems 45.
                                if (responseModel.getSearchResult().getOriginal() != null && responseModel.getSearchResult().getOriginal().getProducts() != null && responseModel.getSearchResult().getOriginal().getProducts().size > 0) {
                                    products.addAll(responseModel.getSearchResult().getOriginal().getProducts())
                                    totalItems = responseModel.getSearchResult().getOriginal().getTotalItemsFound() + totalItems
                                }
                                if (responseModel.getSearchResult().getDidYouMean() != null && responseModel.getSearchResult().getDidYouMean().getProducts() != null && responseModel.getSearchResult().getDidYouMean().getProducts().size > 0) {
                                    products.addAll(responseModel.getSearchResult().getDidYouMean().getProducts())
                                    totalItems = responseModel.getSearchResult().getDidYouMean().getTotalItemsFound() + totalItems
                                }
                                AnalyticsTracker.getInstance().trackProductList(query, searchTerm, products, totalItems, responseModel.getCategoryTree().getPath(), pageType ?: 0, catIdSingle)
                                presenter.updateCatalogTitle(responseModel, countryCode)
                            } else if (isCategory) {
                                val categoryResponse = responseModel as CategoryListResponseModel
                                val countryCode = AppUtils.getCountryCode()
                                val pageTypeValue: Int = pageType ?: 0
                                val products = ArrayList<ProductSummary>()
                                // This mirrors the search branch, but the title, category path and
                                // category id come from the category response itself.
                                if (categoryResponse.getSearchResult().getOriginal() != null && categoryResponse.getSearchResult().getOriginal().getProducts() != null && categoryResponse.getSearchResult().getOriginal().getProducts().size > 0) {
                                    products.addAll(categoryResponse.getSearchResult().getOriginal().getProducts())
                                    totalItems = categoryResponse.getSearchResult().getOriginal().getTotalItemsFound() + totalItems
                                }
                                if (categoryResponse.getSearchResult().getDidYouMean() != null && categoryResponse.getSearchResult().getDidYouMean().getProducts() != null && categoryResponse.getSearchResult().getDidYouMean().getProducts().size > 0) {
                                    products.addAll(categoryResponse.getSearchResult().getDidYouMean().getProducts())
                                    totalItems = categoryResponse.getSearchResult().getDidYouMean().getTotalItemsFound() + totalItems
                                }
                                AnalyticsTracker.getInstance().trackProductList(categoryResponse.getCatalogTitle(), null, products, totalItems, categoryResponse.getCategoryTree().getPath(), pageTypeValue, categoryResponse.getCategoryTree().getCategoryId())
                                presenter.updateCatalogTitle(categoryResponse, countryCode)
                                // The array order is title, category path, page type, and it is
                                // sent under the filter root's name.
                                val array = JSONArray()
                                array.put(categoryResponse.getCatalogTitle())
                                array.put(categoryResponse.getCategoryTree().getPath())
                                array.put(pageTypeValue)
                                AnalyticsTracker.getInstance().trackCategory(presenter.filterRoot!!.getName(), array)
                            }
                        }
                    }
                    val filterName = presenter.filterState.sortBy
                    // Similar products are requested only when some items were found and the sort
                    // is exactly "relevance".
                    if (presenter.totalItemsFound > 0 && filterName == "relevance") {
                        val filterRoot = presenter.filterRoot
                        val list = presenter.searchQuery
                        val qevTemplateId = sCatalogSearchManager.listingType
                        // The template is looked up in pathTypes by listingType; if there is no
                        // entry, no request is made and execution falls through to the final
                        // return.
                        val qTemplate = sCatalogSearchManager.pathTypes[qevTemplateId]
                        if (qTemplate != null) {
                            // categoryId comes from the first path entry whose slug equals the
                            // presenter's slug, or "" if none matches.
                            val category = filterRoot!!.getPath().firstOrNull { it.getSlug() == pslug }
                            val categoryId = category?.categoryId ?: ""
                            var catId = ""
                            // Brand ids are used only for listing type 0 and are joined with "|",
                            // so ["a", "b"] gives "a|b". The isEmpty guard keeps reduce from
                            // throwing on an empty list.
                            if (qevTemplateId == 0) {
                                val brandId = sCatalogSearchManager.categoryBuilder.build().getBrandId()
                                if (brandId != null && !brandId.isEmpty()) {
                                    catId = brandId.reduce { brandId2, next -> "$brandId2|$next" }
                                }
                            }
                            val request = SimilarProductsRequest(qTemplate, list, categoryId, catId, sCatalogSearchManager.requestPath)
                            // The load runs in the repository's coroutine scope, and onChanged
                            // returns without waiting for it.
                            sCatalogSearchManager.scope.launch {
                                sCatalogSearchManager.loadProductsCoroutine(request)
                            }
                            return
                        }
                    }
                }
                return
            }
            else -> {
                // The pair holds the product's simple SKU first and its shipping estimate second.
                val resPair = obj as Pair<*, *>
                val sku = resPair.first as String
                val shipping: ShippingEstimateResponse = resPair.second as ShippingEstimateResponse
                var index = -1
                // The first cell whose simple SKU matches wins; with no match index stays -1.
                for (i in 0 until presenter.cells.size) {
                    val mparent = presenter.cells[i]
                    if (mparent is ProductSummary && mparent.getSkuSimple() == sku) {
                        index = i
                        break
                    }
                }
                // When no SKU matched, nothing is updated; any exception is logged and
                // the list is left unchanged.
                if (index < 0) return
                try {
                    (presenter.cells[index] as ProductSummary).setShippingEstimateResponse(shipping)
                    // Only the matched row is rebound, so other cells keep their current binding.
                    presenter.adapter!!.notifyItemChanged(index)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
                return
            }
        }
    }
}
