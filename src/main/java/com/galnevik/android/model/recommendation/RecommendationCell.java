/*
 * Pairs a RecommendationItem with a display type and a cell position. All three are fixed at
 * construction, since there are no setters.
 */
package com.galnevik.android.model.recommendation;

import app.di.AppUtils;

public final class RecommendationCell {
  private RecommendationItem recommendationItem;
  private String displayType;
  private Integer cellPosition;

  public RecommendationCell(RecommendationItem recommendationItem, String displayType,
      Integer cellPosition) {
    this.recommendationItem = recommendationItem;
    this.displayType = displayType;
    this.cellPosition = cellPosition;
  }

  public Integer getCellPosition() {
    // A null position passed to the constructor is handled by AppUtils.integerOrZero on each read.
    return AppUtils.integerOrZero(cellPosition);
  }

  public String getDisplayType() {
    // A null displayType becomes an empty string, so callers can compare it without a null check.
    return displayType == null ? "" : displayType;
  }

  public RecommendationItem getRecommendationItem() {
    // Returned as given, so this may be null.
    return recommendationItem;
  }
}
