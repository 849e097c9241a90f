/*
 * Returns a suspend lambda that posts a campaign event by campaign id only when it is invoked, not
 * when built.
 */
package app.dailycheckin

import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel

internal fun makeCampaignEventCall(repository: SaleRuleCheckInSource, saleRuleCampaignModel: SaleRuleCampaignModel) = suspend {
	val params = hashMapOf("campaign_id" to saleRuleCampaignModel.id)
	repository.service.makeCampaignEvent(params)
}
