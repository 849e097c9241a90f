/*
 * Holds one product's listing data: prices, rating, shipping flags, seller, wish-list membership
 * and promotions. Two fields take their values from differently named JSON keys through Gson's
 * @SerializedName. Most fields are boxed and may be null. Some getters route the field through
 * AppUtils helpers or replace null with an empty string; others return the raw field, so callers
 * must null-check those. getSlug derives a short identifier from the path, and toString renders
 * most fields as text.
 */
package com.galnevik.android.model.entities;

import java.util.List;

import app.product.PromotionalPrice2;
import app.di.AppUtils;
import com.google.gson.annotations.SerializedName;

public final class ProductSummary {
    private Double actualPrice;
    private AdModel advertisementInformation;
    private Double averagePoint;
    /**
     * Read from and written to the JSON key taxlessEventPreviousPrice, not the field name, so
     * renaming the field keeps the mapping.
     */
    @SerializedName("taxlessEventPreviousPrice")
    private Double beforePriceForTaxlessEvent;
    private BrandModel brand;
    private Integer cellPosition;
    private Float cheapestNewMarketPlaceChildPrice;
    private Float cheapestRefurbishedMarketPlaceChildPrice;
    private Integer deliveryTime;
    private Integer deliveryTimeFromFirstSimple;
    private Boolean freeStorePickup;
    private Boolean hasFastShipping;
    private Boolean hasFreeShipping;
    private Boolean hasOptions;
    private Boolean hasRefurbishedMarketplaceChildren;
    private Boolean inWishLists;
    private Boolean isOutOfStock;
    private Boolean lighthouse;
    private Integer galnevikPlusLevel;
    private Integer reviewsQuantity;
    private Integer voteSummaryTotals;
    private List<Integer> wishListIds;
    private List<PromotionalPrice2> promotionalPrices;
    private SellerDetailsModel seller;
    private ShippingEstimateResponse shippingEstimateResponse;
    private String consumableUnitPriceMessage;
    private String campaignSlug;
    private String conditionType;
    private String image;
    private String name;
    private String path;
    private String sku;
    private String skuSimple;
    private Double percentageOff;
    private Double previousPrice;
    /**
     * Mapped to the JSON key taxlessEventOriginalPrice in the same way.
     */
    @SerializedName("taxlessEventOriginalPrice")
    private Double offerPriceForTaxlessEvent;
    /**
     * These initial values stand only while nothing overwrites the field. No setter exists for
     * imported or isAlcohol, yet getImported and getIsAlcohol still pass them through
     * AppUtils.booleanOrFalse.
     */
    private Boolean imported = false;
    private Boolean isAlcohol = false;
    /**
     * Primitive, so it can never be null and reads false unless populated; isTaxlessEvent returns
     * it directly.
     */
    private boolean taxlessEvent;
    private boolean hasCoupon = false;
    /**
     * setCouponLabel accepts null, and getCouponLabel returns the field as is, so the empty-string
     * default is not guaranteed to survive.
     */
    private String couponLabel = "";
    private int maxInstallmentsNoFee;

    public ProductSummary() {
    }

    /**
     * Returns the last '/'-separated segment of path; for example "category/phones/abc-123" gives
     * "abc-123". A null path gives null.
     */
    public String getSlug() {
        if (path != null) {
            String[] splitElements = path.split("/");
            // String.split drops trailing empty strings, so "a/b/" yields "b". A path of "/"
            // yields an empty array and falls through to null, while an empty path yields [""] and
            // returns "".
            if (splitElements != null && splitElements.length > 0) {
                return splitElements[splitElements.length - 1];
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Fields appear in an order of their own, and skuSimple, shippingEstimateResponse,
        // hasCoupon and couponLabel are left out. String fields are single-quoted and print 'null'
        // when unset; taxlessEvent is quoted too, although it is a boolean.
        return "ND_ProductSummaryModel{" +
                "freeStorePickup=" + freeStorePickup +
                ", hasFreeShipping=" + hasFreeShipping +
                ", hasFastShipping=" + hasFastShipping +
                ", hasOptions=" + hasOptions +
                ", hasRefurbishedMarketplaceChildren=" + hasRefurbishedMarketplaceChildren +
                ", imported=" + imported +
                ", inWishLists=" + inWishLists +
                ", isOutOfStock=" + isOutOfStock +
                ", lighthouse=" + lighthouse +
                ", brand=" + brand +
                ", actualPrice=" + actualPrice +
                ", averagePoint=" + averagePoint +
                ", percentageOff=" + percentageOff +
                ", previousPrice=" + previousPrice +
                ", cheapestNewMarketPlaceChildPrice=" + cheapestNewMarketPlaceChildPrice +
                ", cheapestRefurbishedMarketPlaceChildPrice=" + cheapestRefurbishedMarketPlaceChildPrice +
                ", deliveryTime=" + deliveryTime +
                ", deliveryTimeFromFirstSimple=" + deliveryTimeFromFirstSimple +
                ", galnevikPlusLevel=" + galnevikPlusLevel +
                ", reviewsQuantity=" + reviewsQuantity +
                ", voteSummaryTotals=" + voteSummaryTotals +
                ", wishListIds=" + wishListIds +
                ", promotionalPrices=" + promotionalPrices +
                ", seller=" + seller +
                ", consumableUnitPriceMessage='" + consumableUnitPriceMessage + '\'' +
                ", campaignSlug='" + campaignSlug + '\'' +
                ", conditionType='" + conditionType + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", sku='" + sku + '\'' +
                ", advertisementInformation=" + advertisementInformation +
                ", cellPosition=" + cellPosition +
                ", taxlessEvent='" + taxlessEvent + '\'' +
                ", beforePriceForTaxlessEvent=" + beforePriceForTaxlessEvent +
                ", offerPriceForTaxlessEvent=" + offerPriceForTaxlessEvent +
                ", isAlcohol=" + isAlcohol +
                ", maxInstallmentsNoFee=" + maxInstallmentsNoFee +
                '}';
    }

    /**
     * Returned raw and may be null, like getPreviousPrice, whereas getAveragePoint and
     * getPercentageOff pass their fields through AppUtils.doubleOrZero.
     */
    public Double getActualPrice() {
        return actualPrice;
    }

    public AdModel getAdvertisementInformation() {
        return advertisementInformation;
    }

    public Double getAveragePoint() {
        return AppUtils.doubleOrZero(averagePoint);
    }

    public Double getBeforePriceForTaxlessEvent() {
        return beforePriceForTaxlessEvent;
    }

    public BrandModel getBrand() {
        return brand;
    }

    /**
     * Null becomes an empty string here and in getConditionType and getConsumableUnitPriceMessage,
     * so these three never return null.
     */
    public String getCampaignSlug() { return campaignSlug == null ? "" : campaignSlug; }

    /**
     * A null stored by setCellPosition is handed to AppUtils.integerOrZero rather than returned
     * directly.
     */
    public Integer getCellPosition() {
        return AppUtils.integerOrZero(cellPosition);
    }

    /**
     * The two marketplace child prices are Float while the other prices are Double; both are
     * returned raw.
     */
    public Float getCheapestNewMarketPlaceChildPrice() {
        return cheapestNewMarketPlaceChildPrice;
    }

    public Float getCheapestRefurbishedMarketPlaceChildPrice() {
        return cheapestRefurbishedMarketPlaceChildPrice;
    }

    public String getConditionType() {
        return conditionType == null ? "" : conditionType;
    }

    public String getConsumableUnitPriceMessage() {
        return consumableUnitPriceMessage == null ? "" : consumableUnitPriceMessage;
    }

    public String getCouponLabel() { return couponLabel; }

    /**
     * Returned raw and may be null, while getDeliveryTimeFromFirstSimple routes its field through
     * AppUtils.integerOrZero.
     */
    public Integer getDeliveryTime() { return deliveryTime; }

    public Integer getDeliveryTimeFromFirstSimple() {
        return AppUtils.integerOrZero(deliveryTimeFromFirstSimple);
    }

    /**
     * No setter in this class writes this field. It is returned raw, so unboxing a null into a
     * boolean throws NullPointerException.
     */
    public Boolean getFreeStorePickup() { return freeStorePickup; }

    /**
     * Primitive, so false unless setHasCoupon or population sets it.
     */
    public boolean getHasCoupon() { return hasCoupon; }

    public Boolean getHasFastShipping() {
        return AppUtils.booleanOrFalse(hasFastShipping);
    }

    public Boolean getHasFreeShipping() {
        return AppUtils.booleanOrFalse(hasFreeShipping);
    }

    /**
     * Returned raw, like getIsOutOfStock and getHasRefurbishedMarketplaceChildren. Writing if
     * (getHasOptions()) throws NullPointerException when the field is null.
     */
    public Boolean getHasOptions() { return hasOptions; }

    public Boolean getHasRefurbishedMarketplaceChildren() {
        return hasRefurbishedMarketplaceChildren;
    }

    public String getImage() {
        return image;
    }

    public Boolean getImported() {
        return AppUtils.booleanOrFalse(imported);
    }

    public Boolean getInWishLists() {
        return AppUtils.booleanOrFalse(inWishLists);
    }

    public Boolean getIsAlcohol() {
        return AppUtils.booleanOrFalse(isAlcohol);
    }

    public Boolean getIsOutOfStock() { return isOutOfStock; }

    public Boolean getLighthouse() {
        return AppUtils.booleanOrFalse(lighthouse);
    }

    public Integer getGalnevikPlusLevel() {
        return galnevikPlusLevel;
    }

    /**
     * Primitive, so it is 0 when never set and never null.
     */
    public int getMaxInstallmentsNoFee() { return maxInstallmentsNoFee; }

    public String getName() {
        return name;
    }

    public Double getOfferPriceForTaxlessEvent() {
        return offerPriceForTaxlessEvent;
    }

    public String getPath() {
        return path;
    }

    public Double getPercentageOff() {
        return AppUtils.doubleOrZero(percentageOff);
    }

    public Double getPreviousPrice() {
        return previousPrice;
    }

    /**
     * Both list getters pass their field through AppUtils.nonNullList instead of returning the
     * raw, possibly null reference.
     */
    public List<PromotionalPrice2> getPromotionalPrices() {
        return AppUtils.nonNullList(promotionalPrices);
    }

    public Integer getReviewsQuantity() {
        return AppUtils.integerOrZero(reviewsQuantity);
    }

    /**
     * Returned raw. The related skuSimple, read by getSkuSimple, has no setter in this class.
     */
    public String getSKU() {
        return sku;
    }

    public SellerDetailsModel getSeller() {
        return seller;
    }

    public ShippingEstimateResponse getShippingEstimateResponse() {
        return shippingEstimateResponse;
    }

    public String getSkuSimple() { return skuSimple; }

    public Integer getVoteSummaryTotals() {
        return AppUtils.integerOrZero(voteSummaryTotals);
    }

    public List<Integer> getWishListIds() {
        return AppUtils.nonNullList(wishListIds);
    }

    /**
     * No setter exists for this flag, so it reads false unless the field was populated.
     */
    public boolean isTaxlessEvent() { return taxlessEvent; }

    /**
     * Setters store the argument as given, null included. Only some fields have one.
     */
    public void setActualPrice(Double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAdvertisementInformation(AdModel advertisementInformation) { this.advertisementInformation = advertisementInformation; }

    public void setCellPosition(Integer cellPosition) {
        this.cellPosition = cellPosition;
    }

    public void setCheapestNewMarketPlaceChildPrice(Float cheapestNewMarketPlaceChildPrice) {
        this.cheapestNewMarketPlaceChildPrice = cheapestNewMarketPlaceChildPrice;
    }

    public void setCheapestRefurbishedMarketPlaceChildPrice(Float cheapestRefurbishedMarketPlaceChildPrice) {
        this.cheapestRefurbishedMarketPlaceChildPrice = cheapestRefurbishedMarketPlaceChildPrice;
    }

    public void setCouponLabel(String couponLabel) { this.couponLabel = couponLabel; }

    public void setDeliveryTime(Integer deliveryTime) { this.deliveryTime = deliveryTime; }

    public void setHasCoupon(boolean hasCoupon) { this.hasCoupon = hasCoupon; }

    public void setHasFastShipping(Boolean hasFastShipping) {
        this.hasFastShipping = hasFastShipping;
    }

    public void setHasFreeShipping(Boolean hasFreeShipping) {
        this.hasFreeShipping = hasFreeShipping;
    }

    public void setHasOptions(Boolean hasOptions) { this.hasOptions = hasOptions; }

    public void setHasRefurbishedMarketplaceChildren(Boolean hasRefurbishedMarketplaceChildren) {
        this.hasRefurbishedMarketplaceChildren = hasRefurbishedMarketplaceChildren;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInWishLists(Boolean inWishLists) {
        this.inWishLists = inWishLists;
    }

    public void setIsOutOfStock(Boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public void setGalnevikPlusLevel(Integer galnevikPlusLevel) {
        this.galnevikPlusLevel = galnevikPlusLevel;
    }

    public void setMaxInstallmentsNoFee(int maxInstallmentsNoFee) { this.maxInstallmentsNoFee = maxInstallmentsNoFee; }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPercentageOff(Double percentageOff) {
        this.percentageOff = percentageOff;
    }

    public void setPreviousPrice(Double previousPrice) {
        this.previousPrice = previousPrice;
    }

    public void setShippingEstimateResponse(ShippingEstimateResponse shippingEstimateResponse) { this.shippingEstimateResponse = shippingEstimateResponse; }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list are visible through this object.
     */
    public void setWishListIds(List<Integer> wishListIds) {
        this.wishListIds = wishListIds;
    }
}
