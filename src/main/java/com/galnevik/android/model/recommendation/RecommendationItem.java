/*
 * Gson-mapped product entry from a recommendation feed. The annotated fields read the JSON keys
 * named in their SerializedName annotations, and the others use their own names. Getters normalize
 * the values: strings give an empty string for null, lists go through AppUtils.nonNullList, and
 * wrapper types go through the AppUtils defaults. getImage also adds an https scheme to URLs that
 * lack one. inWishLists is the only field with a setter, so it is the only value meant to change
 * after parsing.
 */
package com.galnevik.android.model.recommendation;

import java.util.List;

import app.di.AppUtils;
import app.product.PromotionalPrice2;
import com.google.gson.annotations.SerializedName;

public final class RecommendationItem {
  private String name;
  private String sku;
  private String slug;
  /**
   * Read from the JSON key brand, not brandName.
   */
  @SerializedName("brand") private String brandName;
  private String conditionType;
  private Float averageRating;
  @SerializedName("are_all_international") private Boolean allInternational;
  private List<PromotionalPrice2> promotionalPrices;
  /**
   * The primitive fields keep 0 or false when their key is missing from the JSON, because Gson
   * leaves absent fields at their defaults.
   */
  private double priceMinimumPoints;
  private int stock;
  private double originalPrice;
  private double percentageOff;
  /**
   * Read from its own JSON key by default naming, like the other unannotated fields.
   */
  private boolean hasSpecialPrice;
  private String consumableUnitPriceMessage;
  private double price;
  @SerializedName("galnevik_plus_level") private Integer galnevikPlusLevel;
  private double specialPrice;
  /**
   * The special-price window is kept as raw strings, not dates, and its getters give an empty
   * string when a bound is missing.
   */
  private String specialPriceTo;
  @SerializedName("free_shipping") private Boolean freeShipping;
  private List<Integer> wishListIds;
  private double priceMaximumCash;
  private Boolean inWishLists;
  private String url;
  private String specialPriceFrom;
  private String image;

  public String getImage() {
    String imageUrl;
    // protocol-relative URLs get an https scheme
    if (image == null || image.contains("http")) {
      imageUrl = image;
    } else {
      imageUrl = "https:" + image;
    }
    // Only a null image reaches this line as null, and it is returned as an empty string.
    return imageUrl == null ? "" : imageUrl;
  }

  public Float getAverageRating() {
    return averageRating;
  }

  public String getBrandName() {
    return brandName == null ? "" : brandName;
  }

  public String getConditionType() {
    return conditionType == null ? "" : conditionType;
  }

  public String getConsumableUnitPriceMessage() {
    return consumableUnitPriceMessage == null ? "" : consumableUnitPriceMessage;
  }

  public Integer getGalnevikPlusLevel() {
    return AppUtils.integerOrZero(galnevikPlusLevel);
  }

  public String getName() {
    return name == null ? "" : name;
  }

  public double getOriginalPrice() {
    return AppUtils.doubleOrZero(originalPrice);
  }

  /**
   * Returns a boxed Double, built from the primitive field, so it is never null.
   */
  public Double getPercentageOff() {
    return AppUtils.doubleOrZero(percentageOff);
  }

  public double getPrice() {
    return AppUtils.doubleOrZero(price);
  }

  public double getPriceMaximumCash() {
    return AppUtils.doubleOrZero(priceMaximumCash);
  }

  public double getPriceMinimumPoints() {
    return AppUtils.doubleOrZero(priceMinimumPoints);
  }

  public List<PromotionalPrice2> getPromotionalPrices() {
    return AppUtils.nonNullList(promotionalPrices);
  }

  public String getSku() {
    return sku == null ? "" : sku;
  }

  public String getSlug() {
    return slug == null ? "" : slug;
  }

  public double getSpecialPrice() {
    return AppUtils.doubleOrZero(specialPrice);
  }

  public String getSpecialPriceFrom() {
    return specialPriceFrom == null ? "" : specialPriceFrom;
  }

  public String getSpecialPriceTo() {
    return specialPriceTo == null ? "" : specialPriceTo;
  }

  public int getStock() {
    // stock is a primitive int, so a missing JSON key reads as 0.
    return AppUtils.integerOrZero(stock);
  }

  public String getUrl() {
    return url == null ? "" : url;
  }

  public List<Integer> getWishListIds() {
    return AppUtils.nonNullList(wishListIds);
  }

  public Boolean hasFreeShipping() {
    return AppUtils.booleanOrFalse(freeShipping);
  }

  /**
   * hasSpecialPrice is read from its own key by default naming, so this flag follows that key.
   */
  public boolean isHasSpecialPrice() {
    return AppUtils.booleanOrFalse(hasSpecialPrice);
  }

  public Boolean isInWishList() {
    // Unlike the other Boolean getters, this returns the field raw, so it is null until the JSON
    // or setInWishList supplies a value.
    return inWishLists;
  }

  public void setInWishList(Boolean isInWishList) {
    // Overwrites whatever was parsed into inWishLists, so the parsed value is lost.
    inWishLists = isInWishList;
  }

  public Boolean isInternational() {
    // Reads allInternational, which is mapped from the JSON key are_all_international.
    return AppUtils.booleanOrFalse(allInternational);
  }
}
