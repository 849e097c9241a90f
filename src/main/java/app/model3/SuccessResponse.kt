/*
 * ApiResponse variant holding a ProductSearchResponse, which may be null.
 */
package app.model3

import com.galnevik.android.model.search.ProductSearchResponse

data class  SuccessResponse  (
    val response : ProductSearchResponse?)  : ApiResponse()
