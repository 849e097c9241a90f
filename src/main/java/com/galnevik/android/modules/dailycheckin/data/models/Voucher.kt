/*
 * Voucher shared by the campaign models, holding discount type, amount, code and expiry, readable
 * by both Gson and kotlinx.serialization.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * amount is a nullable Double, and discount_type and valid_until are renamed only for Gson.
 */
@Serializable
@Keep
data class Voucher(
    @SerializedName("discount_type")
    val discountType: String?,
    val amount: Double?,
    val code: String?,
    @SerializedName("valid_until")
    val validUntil: String?,
)
