/*
 * Builds a catalog listing request for the configured listing type, sends it through the
 * repository and publishes the outcome on results as a success or error object. The callbacks are
 * extension functions that write mutableResults and route failures through emitError.
 * categoryBuilder must be set before loadListing runs, and each request asks for page currentPage
 * + 1. Shipping estimates run on the IO scope and travel separately through eventFlow to
 * eventsLiveData.
 */
package app.listing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import events.PageLoadingState
import app.action.AnalyticsTracker
import app.model3.ErrorResponse
import app.payment.CatalogRepository
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.cms.CmsAPIService
import com.galnevik.android.model.cms.SlugRequest
import com.galnevik.android.model.entities.ProductSummary
import kotlinx.coroutines.launch
import com.galnevik.android.R
import com.galnevik.android.model.category.CategoryAPIService
import com.galnevik.android.model.category.CategoryListResponseModel
import com.galnevik.android.model.entities.CatalogRequestModel
import com.galnevik.android.model.entities.ProductSearchBuilder
import com.galnevik.android.model.entities.ShippingEstimateResponse
import java.io.IOException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import retrofit2.Call

public class CatalogViewModel(
  internal val context: Context,
  public val listingType: Int,
  internal val repository: CatalogRepository,
) {
  /**
   * Maps listing type codes to path words: 2 maps to "search" and 0 maps to "category"; the other
   * types have no entry.
   */
  public val pathTypes: HashMap<Int, String> = hashMapOf(
    Pair(2, "search"),
    Pair(0, "category"),
  )

  /**
   * Each request asks for the page after this one, so 0 requests page 1.
   */
  public var currentPage: Int = 0
  /**
   * This must be assigned before buildCatalogRequest runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  public lateinit var categoryBuilder: ProductSearchBuilder

  /**
   * Typed Any so that every response kind, success or ErrorResponse, can be stored here.
   */
  internal val mutableResults = MutableLiveData<Any>()
  public val results: MutableLiveData<Any> = mutableResults

  /**
   * Has no replay, and asLiveData collects only while an observer is active, so estimates emitted
   * with no active observer are lost.
   */
  internal val eventFlow = MutableSharedFlow<Pair<String, ShippingEstimateResponse>>()
  public val eventsLiveData: LiveData<Pair<String, ShippingEstimateResponse>> = eventFlow.asLiveData()

  public var slug: String = ""
  public var brandFilter: String = ""
  public var requestPath: String = ""
  public val job: CompletableJob = Job()
  /**
   * Estimate loads run on the IO dispatcher under job, so cancelling job cancels every pending
   * estimate.
   */
  public val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

  /**
   * An IOException is shown as a missing network connection. Any other throwable fills the same
   * critical-error template with its localized message. Both cases post an ErrorResponse with an
   * empty redirectUrl and success false.
   */
  internal fun emitError(error: Throwable) {
    if (error is IOException) {
      val message = String.format(
        context.getString(R.string.label_criticalError),
        context.getString(R.string.label_error_config_noNetworkConnection),
      )
      mutableResults.value = ErrorResponse(
        message = message,
        redirectUrl = "",
        success = false,
      )
    } else {
      val message = String.format(
        context.getString(R.string.label_criticalError),
        error.localizedMessage,
      )
      mutableResults.value = ErrorResponse(
        message = message,
        redirectUrl = "",
        success = false,
      )
    }
  }

  public fun buildCatalogRequest(slug: String, isSearch: Boolean): CatalogRequestModel {
    // showSearchResults receives the inverse of isSearch. The updated builder is stored back, so
    // its settings carry over into later calls.
    categoryBuilder = categoryBuilder.showSearchResults(!isSearch).page(currentPage + 1)
    if (isSearch) {
      // Only a search request puts the slug in as query text.
      categoryBuilder = categoryBuilder.query(slug)
    }
    return categoryBuilder.build()
  }

  public fun loadListing(
    slug: String,
    searchCategoryQuery: String,
  ) {
    AnalyticsTracker.getInstance().track(
      PageLoadingState.Started,
      "Catalog",
    )
    when (listingType) {
      // busca
      2 -> {
        val model: CatalogRequestModel = buildCatalogRequest(slug, true)
        // The cast erases the response type so that the repository's untyped enqueueCall accepts
        // both the call and its typed callback.
        @Suppress("UNCHECKED_CAST")
        repository.enqueueCall(repository.searchApi.search(model) as Call<Any>, searchResultCallback() as (Result<Any?>) -> Unit)
      }
      else -> {
        val model: CatalogRequestModel = buildCatalogRequest(slug, false)

        val api: CategoryAPIService = repository.categoryApi
        // This sets the query on this one request only, not on categoryBuilder.
        if (searchCategoryQuery.isNotEmpty()) model.query = searchCategoryQuery
        val categoryListingCall: Call<CategoryListResponseModel>? =
          when (listingType) {
            // For a slug with a slash, "home/kitchen/pans" gives main "kitchen" and sub "pans".
            // With brandFilter "acme", the sub becomes "pans/b/acme".
            0 -> when {
              slug.contains("/") -> {
                val parts = slug.split("/")
                // penúltima parte é a categoria principal, última é a subcategoria
                val mainCategory = if (parts.size >= 2) parts[parts.size - 2] else slug
                val subCategory  = if (parts.size >= 2) parts[parts.size - 1] else ""
                val finalSubCategory = if (brandFilter.isNotEmpty()) "$subCategory/b/$brandFilter" else subCategory
                api.getCategoryListingWithSubCategory(mainCategory, finalSubCategory, model)
              }
              else -> {
                api.getCategoryListing(
                  if (brandFilter.isNotEmpty()) "$slug/b/$brandFilter" else slug,
                  model,
                )
              }
            }
            1 -> api.getBrandListing(model, slug)
            // A campaign slug with no slash is used whole. "summer/shoes" gives campaign "summer"
            // and segment "shoes". A slug with two or more slashes yields null.
            3 -> when {
              !slug.contains("/") -> api.getCampaignListing(model, slug)
              else -> {
                val parts = slug.split("/")
                if (parts.size == 2) api.getCampaignSegmentListing(parts[0], parts[1], model) else null
              }
            }
            4 -> api.getSellerListing(model, slug)
            // "tvs/b/acme" splits into category "tvs" and brand "acme", and more than one "/b/"
            // yields null. Without "/b/" in the slug, brandFilter supplies the brand, and with
            // neither the result is null.
            6 -> when {
              slug.contains("/b/") -> {
                val parts = slug.split("/b/")
                if (parts.size == 2) api.getCategoryBrandListing(model, parts[0], parts[1]) else null
              }
              brandFilter.isNotEmpty() -> api.getCategoryBrandListing(model, slug, brandFilter)
              else -> null
            }
            else -> null
          }

        // A null call comes from an unmapped type such as 5, or from an unsupported slug shape. It
        // posts an error without any network request.
        if (categoryListingCall == null) {
          mutableResults.value = ErrorResponse(
            message = context.getString(R.string.label_cantRetrieveInformation),
            redirectUrl = "",
            success = false,
          )
        } else {
          @Suppress("UNCHECKED_CAST")
          repository.enqueueCall(categoryListingCall as Call<Any>, categoryResultCallback() as (Result<Any?>) -> Unit)
        }
      }
    }
  }

  /**
   * Loads the CMS page of the slug; its contents (a list of TopMenuContent, smart objects
   * resolved) reach results as landing content, a failure the same error as a listing.
   */
  public fun loadPageContent(slug: String) {
    val call = RetrofitClient.sharedInstance().getMapiRetrofitClient()
      .create(CmsAPIService::class.java)
      .getPromotionalBannerConfig(SlugRequest(slug))
    @Suppress("UNCHECKED_CAST")
    repository.enqueueCall(call as Call<Any>, landingContentResultCallback() as (Result<Any?>) -> Unit)
  }

  /** Asks for the product's shipping estimate; a non-empty answer reaches eventsLiveData. */
  public fun loadShippingEstimate(product: ProductSummary) {
    // runCatching absorbs any failure from the address cache or the estimate request, so a failed
    // estimate posts nothing anywhere.
    scope.launch { runCatching { shippingEstimateCoroutine(product) } }
  }
}
