/*
 * Retrofit endpoints for a sales-rule campaign: one fetches subscription info and the other
 * records a campaign event. Both post a String-to-Int map as the body and return the raw Response.
 */
package com.galnevik.android.modules.dailycheckin.data.source

import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignEventModel
import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.HashMap

interface SalesRuleCampaignApiService {
    @POST("sales-rule-campaign/subscription")
    suspend fun getSalesRulCampaignInfo(@Body body: HashMap<String, Int>): Response<SaleRuleCampaignInfo>

    @POST("sales-rule-campaign/event")
    suspend fun makeCampaignEvent(@Body body: HashMap<String, Int>): Response<SaleRuleCampaignEventModel>
}
