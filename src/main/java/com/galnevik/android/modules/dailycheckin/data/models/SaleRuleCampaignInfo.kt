/*
 * Campaign summary read by Gson, holding progress counts, display name and description, the next
 * event and the voucher.
 */
package com.galnevik.android.modules.dailycheckin.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaleRuleCampaignInfo(
    @SerializedName("completed_events")
    val completedEvents: Int?,
    @SerializedName("required_events")
    val requiredEvents: Int?,
    val description: String?,
    val name: String?,
    @SerializedName("next_event")
    val nextEvent: String?,
    val voucher: Voucher?,
)
