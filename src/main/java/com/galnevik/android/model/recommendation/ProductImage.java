/*
 * Serializable image entry holding a URL and a main-image flag, together with a reference to the
 * ProductDetails given at construction.
 */
package com.galnevik.android.model.recommendation;

import java.io.Serializable;

public final class ProductImage implements Serializable {
  private String url;
  private Boolean isMain;
  /**
   * Set only by the constructor, and no getter exposes it.
   */
  final ProductDetails productDetails;

  public ProductImage(ProductDetails productDetails) {
    this.productDetails = productDetails;
  }

  public Boolean getMain() {
    return isMain;
  }

  public String getUrl() {
    return url;
  }
}
