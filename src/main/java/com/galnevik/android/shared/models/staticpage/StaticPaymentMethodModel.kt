/*
 * Holds static payment-method text and its revision number, read from "revision_number".
 */
package com.galnevik.android.shared.models.staticpage

import com.squareup.moshi.Json

data class StaticPaymentMethodModel(
    val text: String,
    @Json(name = "revision_number") val revisionNumber: Int,
)
