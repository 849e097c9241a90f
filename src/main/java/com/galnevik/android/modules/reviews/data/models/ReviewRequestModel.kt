/*
 * Paging request body; with no arguments it asks for page 1 of 10 items.
 */
package com.galnevik.android.modules.reviews.data.models

import androidx.annotation.Keep

@Keep
data class ReviewRequestModel(
    val page: Int = 1,
    val pageSize: Int = 10,
)
