/*
 * Serializable holder of the details of a recommended product: prices, the special-price window,
 * stock, image, status and display flags. Only cellPosition, clickedContentSingleModel and listed
 * have setters, so the remaining fields are filled from outside this class. Some getters apply
 * defaults: cellPosition and listed go through AppUtils helpers, promotionalPrices goes through
 * AppUtils.nonNullList, and name and consumableUnitPriceMessage give an empty string for null.
 * Every other getter returns its field as stored, so it may be null. Java serialization of an
 * instance also serializes the non-null object fields it refers to, including the image.
 */
package com.galnevik.android.model.recommendation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.di.AppUtils;
import app.product.PromotionalPrice2;
import content.ClickedContentModel;

public final class ProductDetails implements Serializable {
  private Double claimedPercentage;
  private ClickedContentModel clickedContentSingleModel;
  private String consumableUnitPriceMessage;
  private Double dealPrice;
  private ProductImage image;
  private Integer initialStock;
  private String name;
  private Double originalPrice;
  private Double percentageOff;
  private List<PromotionalPrice2> promotionalPrices;
  private String sku;
  private String slug;
  private Double specialPrice;
  private Date specialPriceFrom;
  private Date specialPriceTo;
  private String status;
  private Boolean listed;
  private Integer cellPosition;
  private Boolean showProduct;
  private Boolean showPrice;

  public Integer getCellPosition() {
    // Null handling is left to AppUtils.integerOrZero rather than returning the raw field.
    return AppUtils.integerOrZero(cellPosition);
  }

  public Double getClaimedPercentage() {
    // The price and percentage Doubles in this class are returned unboxed-free and may be null, so
    // callers must check before doing arithmetic.
    return claimedPercentage;
  }

  public ClickedContentModel getClickedContentSingleModel() {
    return clickedContentSingleModel;
  }

  public String getConsumableUnitPriceMessage() {
    return consumableUnitPriceMessage == null ? "" : consumableUnitPriceMessage;
  }

  public Double getDealPrice() {
    return dealPrice;
  }

  public ProductImage getImage() {
    return image;
  }

  public Integer getInitialStock() {
    return initialStock;
  }

  public Boolean getListed() {
    // Unlike showPrice and showProduct, listed is passed through AppUtils.booleanOrFalse before it
    // is returned.
    return AppUtils.booleanOrFalse(listed);
  }

  public String getName() {
    return name == null ? "" : name;
  }

  public Double getOriginalPrice() {
    return originalPrice;
  }

  public Double getPercentageOff() {
    return percentageOff;
  }

  public List<PromotionalPrice2> getPromotionalPrices() {
    return AppUtils.nonNullList(promotionalPrices);
  }

  public Boolean getShowPrice() {
    // Returned raw, so a missing flag reaches callers as null.
    return showPrice;
  }

  public Boolean getShowProduct() {
    return showProduct;
  }

  public String getSku() {
    return sku;
  }

  public String getSlug() {
    return slug;
  }

  public Double getSpecialPrice() {
    return specialPrice;
  }

  public Date getSpecialPriceFrom() {
    return specialPriceFrom;
  }

  public Date getSpecialPriceTo() {
    return specialPriceTo;
  }

  public String getStatus() {
    return status;
  }

  /**
   * cellPosition may be set to null here, because its getter applies AppUtils.integerOrZero on
   * every read.
   */
  public void setCellPosition(Integer cellPosition) {
    this.cellPosition = cellPosition;
  }

  public void setClickedContentSingleModel(ClickedContentModel clickedContentSingleModel) {
    this.clickedContentSingleModel = clickedContentSingleModel;
  }

  public void setListed(Boolean listed) {
    this.listed = listed;
  }
}
