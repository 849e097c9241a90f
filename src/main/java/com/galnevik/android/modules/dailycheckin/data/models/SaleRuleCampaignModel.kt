/*
 * Campaign definition with id, code, texts, rules, a from and to date range and a promised
 * voucher, annotated for both Gson and kotlinx.serialization.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SaleRuleCampaignModel(
    val id: Int,
    val code: String?,
    val description: String?,
    val name: String?,
    val rules: RulesModel?,
    @SerializedName("from_date")
    val fromDate: String?,
    @SerializedName("to_date")
    val toDate: String?,
    val promisedVoucher: Voucher?,
)
