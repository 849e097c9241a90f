/*
 * Carries the page number and page size for a paginated request.
 */
package com.galnevik.android.shared.models

import androidx.annotation.Keep

@Keep
data class GenericPaginationRequestModel(
    val page: Int,
    val pageSize: Int,
)
