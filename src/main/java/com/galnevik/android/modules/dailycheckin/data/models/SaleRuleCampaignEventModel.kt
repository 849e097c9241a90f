/*
 * Gson-mapped progress record for a sale-rule campaign: completed versus required events, a
 * deadline, whether the event is valid, and a voucher.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaleRuleCampaignEventModel(
    @SerializedName("completed_events")
    val completedEvents: Int?,
    @SerializedName("required_events")
    val requiredEvents: Int?,
    val deadline: String?,
    @SerializedName("event_valid")
    val eventValid: Boolean?,
    val voucher: Voucher?,
)
