/*
 * Holds one ProductRecommendationItem, given at construction and returned unchanged, with no
 * setter.
 */
package com.galnevik.android.model.recommendation;

import com.galnevik.android.model.cms.ProductRecommendationItem;

public final class ProductWrapper {
  private ProductRecommendationItem product;

  public ProductWrapper(ProductRecommendationItem product) {
    this.product = product;
  }

  public ProductRecommendationItem getProduct() {
    return product;
  }
}
