/*
 * Serializable recommendation context of recommendation, variation and decision ids, set once by
 * the constructor. Gson maps the JSON key recId to recommendationId. Every getter returns an empty
 * string instead of null.
 */
package app.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Personalization implements Serializable {
    @SerializedName("recId")
    private String recommendationId;
    private String variationId;

    private String decisionId;

    public Personalization(String recommendationId, String variationId, String decisionId) {
        this.recommendationId = recommendationId;
        this.variationId = variationId;
        this.decisionId = decisionId;
	}

    public String getDecisionId() {
        return decisionId == null ? "" : decisionId;
    }

    public String getRecommendationId() {
        return recommendationId == null ? "" : recommendationId;
    }

    public String getVariationId() {
        return variationId == null ? "" : variationId;
    }
}
