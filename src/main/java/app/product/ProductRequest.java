/*
 * Mutable request filled through setters with campaign, search term, recommendation ids and ad
 * placement. Only campaign and searchTerm can be read back through getters. When Gson handles it,
 * recommendationId uses the JSON key recId.
 */
package app.product;

import com.google.gson.annotations.SerializedName;

public final class ProductRequest {
	private String adId;
	/**
	 * Declared as Integer rather than int, so it stays null until setAdPosition is called, and
	 * toString then prints null.
	 */
	private Integer adPosition;
	private String campaign;
	private String decisionId;

	@SerializedName("recId")
	private String recommendationId;
	private String searchTerm;
	private String variationId;

	public ProductRequest() { }

	public String getCampaign() {
		return campaign;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public void setAdId(String productAdId) {
		this.adId = productAdId;
	}

	/**
	 * The int argument is boxed into the Integer field, so after this call the field is never
	 * null.
	 */
	public void setAdPosition(int adPosition) {
		this.adPosition = adPosition;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public void setDecisionId(String decisionId) {
		this.decisionId = decisionId;
	}

	public void setRecommendationId(String recommendationId) {
		this.recommendationId = recommendationId;
	}

	public void setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
	}

	public void setVariationId(String variationId) {
		this.variationId = variationId;
	}

    @Override
	public String toString() {
		// searchTerm is left out of this text, while every other field is printed as stored.
		return "ProductRequestModel{" +
			"campaign=" + this.campaign +
			"recommendationId=" + this.recommendationId +
			"variationId=" + this.variationId +
			"decisionId=" + this.decisionId +
			"productAdId=" + this.adId +
			"adPosition=" + this.adPosition +
			"}";
	}
}
