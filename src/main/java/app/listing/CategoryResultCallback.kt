/*
 * Turns repository results into values on results. A success whose body is null leaves results
 * unchanged, and any failure goes through emitError. Search responses that carry a redirectUrl are
 * posted as an ErrorResponse with success true and an empty message, marking a redirect rather
 * than an error. Landing content keeps only TopMenuContent items before their smart objects are
 * resolved.
 */
package app.listing

import app.di.AppUtils2
import com.galnevik.android.model.cms.TopMenuContent
import app.model3.ErrorResponse
import app.model3.SuccessLandingContentResponse
import app.model3.SuccessResponse
import com.galnevik.android.model.category.CategoryListResponseModel
import com.galnevik.android.model.search.ProductSearchResponse

internal fun CatalogViewModel.categoryResultCallback(): (Result<CategoryListResponseModel?>) -> Unit = { result ->
    result.onSuccess {
        it?.let { response ->
            mutableResults.value = SuccessResponse(response)
        }
    }.onFailure { error -> emitError(error) }
}

internal fun CatalogViewModel.landingContentResultCallback(): (Result<List<Any>?>) -> Unit = { result ->
    result.onSuccess {
        it?.let { list ->
            mutableResults.value = SuccessLandingContentResponse(AppUtils2.resolveSmartObjects(list.filterIsInstance<TopMenuContent>()))
        }
    }.onFailure { error -> emitError(error) }
}

internal fun CatalogViewModel.searchResultCallback(): (Result<ProductSearchResponse?>) -> Unit = { result ->
    result.onSuccess {
        it?.let { response ->
            if (response.redirectUrl.isEmpty()) {
                mutableResults.value = SuccessResponse(response)
            } else {
                ErrorResponse(
                    message = "",
                    redirectUrl = response.redirectUrl,
                    success = true
                ).apply { mutableResults.value = this }
            }
        }
    }.onFailure { error -> emitError(error) }
}
