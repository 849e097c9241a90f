/*
 * Gson-mapped model of a saved product as read from JSON, holding its fields privately and
 * exposing them through plain getters and a toString that prints them all. Nothing in this class
 * writes the fields, which Gson fills by reflection since there are no setters or constructor
 * arguments. Every field has a boxed or reference type, so any key absent from the JSON leaves
 * null and the getters can return null.
 */
package wishlist2;

import java.util.Date;
import java.util.List;

import app.product.PromotionalPrice2;

import bundles.BundleFactory;

import com.google.gson.annotations.SerializedName;

public final class SaveForLaterResponse {
    private Double averagePoint;
    /**
     * Gson reads this field from the JSON key "brand", not from "brandName".
     */
    @SerializedName("brand")
    private String brandName;
    private String conditionType;
    private String consumableUnitPriceMessage;
    /**
     * Flags are boxed Boolean, so a missing key leaves null and unboxing to boolean throws
     * NullPointerException.
     */
    private Boolean hasFreeShipping;
    private Boolean hasSpecialPrice;
    private String image;
    private Boolean imported;
    private Boolean inWishLists;
    /**
     * Filled from the JSON key "uuid"; the name itemId is used only in Java and in toString.
     */
    @SerializedName("uuid")
    private String itemId;
    private Integer galnevikPlusLevel;
    private String name;
    /**
     * Amounts are stored exactly as Gson parsed them, as nullable Double values with no rounding
     * or currency applied here.
     */
    private Double originalPrice;
    private Double percentageOff;
    private Double price;
    private Double priceMaximumCash;
    private Double priceMaximumCashInLocalCurrency;
    private Double priceMinimumPoints;
    /**
     * The element type PromotionalPrice2 decides how each entry of the JSON array is mapped.
     */
    private List<PromotionalPrice2> promotionalPrices;
    private Integer reviewsQuantity;
    private Double savedPrice;
    private String simpleSku;
    private String sku;
    private String slug;
    private Double specialPrice;
    /**
     * Date fields rely on whatever date format the Gson instance in use was configured to parse.
     */
    private Date specialPriceFrom;
    private Date specialPriceTo;
    private Integer stock;
    private String url;
    private List<Integer> wishListIds;

    @Override
    public String toString() {
        // Labels in the output differ from some field names: galnevikPlusLevel prints as
        // loyaltyLevel, name as productName, and itemId is printed near the end.
        StringBuilder sb = new StringBuilder("SaveForLaterResponseModel{averagePoint=");
        sb.append(this.averagePoint);
        sb.append(", brandName='");
        // A null field prints as the text null, so a missing brand shows as brandName='null'.
        sb.append(this.brandName);
        sb.append("', conditionType='");
        sb.append(this.conditionType);
        sb.append("', consumableUnitPriceMessage='");
        sb.append(this.consumableUnitPriceMessage);
        sb.append("', hasFreeShipping=");
        sb.append(this.hasFreeShipping);
        sb.append(", hasSpecialPrice=");
        sb.append(this.hasSpecialPrice);
        sb.append(", image='");
        sb.append(this.image);
        sb.append("', imported=");
        sb.append(this.imported);
        sb.append(", inWishLists=");
        sb.append(this.inWishLists);
        sb.append(", loyaltyLevel=");
        sb.append(this.galnevikPlusLevel);
        sb.append(", productName='");
        sb.append(this.name);
        sb.append("', originalPrice=");
        sb.append(this.originalPrice);
        sb.append(", percentageOff=");
        sb.append(this.percentageOff);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", priceMaximumCash=");
        sb.append(this.priceMaximumCash);
        sb.append(", priceMaximumCashInLocalCurrency=");
        sb.append(this.priceMaximumCashInLocalCurrency);
        sb.append(", priceMinimumPoints=");
        sb.append(this.priceMinimumPoints);
        sb.append(", promotionalPrices=");
        sb.append(this.promotionalPrices);
        sb.append(", reviewsQuantity=");
        sb.append(this.reviewsQuantity);
        sb.append(", savedPrice=");
        sb.append(this.savedPrice);
        sb.append(", simpleSku='");
        sb.append(this.simpleSku);
        sb.append("', sku='");
        sb.append(this.sku);
        sb.append("', slug='");
        sb.append(this.slug);
        sb.append("', specialPrice=");
        sb.append(this.specialPrice);
        sb.append(", specialPriceFrom=");
        sb.append(this.specialPriceFrom);
        sb.append(", specialPriceTo=");
        sb.append(this.specialPriceTo);
        sb.append(", stock=");
        sb.append(this.stock);
        sb.append(", url='");
        sb.append(this.url);
        sb.append("', itemId='");
        sb.append(this.itemId);
        sb.append("', wishListIds=");
        // The list and the closing '}' are handed to BundleFactory.finishWithList, whose result
        // becomes the returned string.
        return BundleFactory.finishWithList(sb, this.wishListIds, '}');
    }

    public Double getAveragePoint() {
        return this.averagePoint;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getConditionType() {
        return this.conditionType;
    }

    public String getConsumableUnitPriceMessage() {
        return this.consumableUnitPriceMessage;
    }

    /**
     * Returns null when the key was missing, so assigning the result to a boolean throws
     * NullPointerException.
     */
    public Boolean getHasFreeShipping() {
        return this.hasFreeShipping;
    }

    public Boolean getHasSpecialPrice() {
        return this.hasSpecialPrice;
    }

    public String getImage() {
        return this.image;
    }

    public Boolean getImported() {
        return this.imported;
    }

    public Boolean getInWishLists() {
        return this.inWishLists;
    }

    /**
     * Holds the value from the JSON key "uuid".
     */
    public String getItemId() {
        return this.itemId;
    }

    public Integer getGalnevikPlusLevel() {
        return this.galnevikPlusLevel;
    }

    public String getName() {
        return this.name;
    }

    public Double getOriginalPrice() {
        return this.originalPrice;
    }

    public Double getPercentageOff() {
        return this.percentageOff;
    }

    public Double getPrice() {
        return this.price;
    }

    public Double getPriceMaximumCash() {
        return this.priceMaximumCash;
    }

    public Double getPriceMaximumCashInLocalCurrency() {
        return this.priceMaximumCashInLocalCurrency;
    }

    public Double getPriceMinimumPoints() {
        return this.priceMinimumPoints;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller alter this object.
     */
    public List<PromotionalPrice2> getPromotionalPrices() {
        return this.promotionalPrices;
    }

    public Integer getReviewsQuantity() {
        return this.reviewsQuantity;
    }

    public Double getSavedPrice() {
        return this.savedPrice;
    }

    public String getSimpleSku() {
        return this.simpleSku;
    }

    public String getSku() {
        return this.sku;
    }

    public String getSlug() {
        return this.slug;
    }

    public Double getSpecialPrice() {
        return this.specialPrice;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so calling setTime on it changes this
     * response too.
     */
    public Date getSpecialPriceFrom() {
        return this.specialPriceFrom;
    }

    /**
     * As with getSpecialPriceFrom, the caller receives the stored mutable Date, not a copy.
     */
    public Date getSpecialPriceTo() {
        return this.specialPriceTo;
    }

    /**
     * Stock is a nullable Integer; unboxing a missing value into int throws NullPointerException.
     */
    public Integer getStock() {
        return this.stock;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the stored id list itself, so callers share it with this object.
     */
    public List<Integer> getWishListIds() {
        return this.wishListIds;
    }
}
