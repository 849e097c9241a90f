/*
 * Returns a suspend lambda that requests campaign info by campaign id only when it is invoked, not
 * when built.
 */
package app.dailycheckin

import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel

internal fun fetchCampaignInfoCall(repository: SaleRuleCheckInSource, saleRuleCampaignModel: SaleRuleCampaignModel) = suspend {
	val params = hashMapOf("campaign_id" to saleRuleCampaignModel.id)
	repository.service.getSalesRulCampaignInfo(params)
}
