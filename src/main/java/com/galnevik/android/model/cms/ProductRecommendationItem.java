/*
 * Gson model of one recommended product: identity (sku, slugs, ids, href), display data (title,
 * brand, image, color), prices including a taxless-event pair, stock, shipping and wish-list
 * state. Several JSON keys have alternate spellings, so payloads from different sources land on
 * the same fields. Getters differ in null handling: some return the raw field, some substitute an
 * empty string or a fresh zero, and some go through NullSafety. The setters let callers change
 * cell position, click data, display type and wish-list state after parsing.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.galnevik.android.modules.dailycheckin.data.models.PersonalizedRecommendationIds;
import com.galnevik.android.modules.plp.data.models.PromotionalPrice;
import content.ClickedContentModel;
import util.NullSafety;

public final class ProductRecommendationItem implements Serializable {
    private Float averagePoint;
    /**
     * Filled from the taxlessEventPreviousPrice key; like the other Double price fields, its
     * getter returns null when the key is absent.
     */
    @SerializedName("taxlessEventPreviousPrice")
    private Double beforePriceForTaxlessEvent;
    private String brand;
    private Integer cellPosition;
    private ClickedContentModel clickedContentSingleModel;
    private String color;
    private String consumableUnitPriceMessage;
    private String displayType;
    /**
     * Accepts either freeShipping or hasFreeShipping; serialization writes freeShipping.
     */
    @SerializedName(alternate = "hasFreeShipping", value = "freeShipping")
    private Boolean freeShipping;
    private String href;
    private Map<String, String> ids;
    private String image;
    @SerializedName("imported")
    private Boolean imported;
    /**
     * Accepts inWishList or inWishLists, and setInWishList can overwrite the parsed value later.
     */
    @SerializedName(alternate = "inWishLists", value = "inWishList")
    private Boolean inWishList;
    private Integer galnevikPlusLevel;
    /**
     * Filled from taxlessEventOriginalPrice, not from a key named like the field.
     */
    @SerializedName("taxlessEventOriginalPrice")
    private Double offerPriceForTaxlessEvent;
    private Double originalPrice;
    private Double percentageOff;
    @SerializedName("personalization")
    private PersonalizedRecommendationIds personalizedRecommIds;
    private Double price;
    private List<PromotionalPrice> promotionalPrices;
    private String query;
    private String sku;
    private String slug;
    private Map<String, String> slugs;
    private int stock;
    private boolean taxlessEvent;
    /**
     * Accepts title or name, so items keyed either way get a title.
     */
    @SerializedName(alternate = "name", value = "title")
    private String title;
    private String type;
    private List<Integer> wishListIds;

    public Float getAveragePoint() {
        Float averagePoint = this.averagePoint;
        // A missing rating reads as a new boxed 0.0 rather than null, so callers can unbox it
        // directly.
        return averagePoint == null ? new Float(0.0F) : averagePoint;
    }

    // The "product" entry of slugs takes precedence over the plain slug.
    public String getSlug() {
        // The map wins whenever it exists: with slugs holding only a category entry and slug set
        // to abc, the result is an empty string, not abc. The plain slug is used only when the
        // JSON has no slugs object at all.
        Map<String, String> slugs = this.slugs;
        String s;
        if (slugs != null) {
            s = slugs.get("product");
        } else {
            s = slug;
        }
        return s == null ? "" : s;
    }

    public Double getBeforePriceForTaxlessEvent() {
        return beforePriceForTaxlessEvent;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getCellPosition() {
        return NullSafety.orZero(cellPosition);
    }

    public ClickedContentModel getClickedContentSingleModel() {
        return clickedContentSingleModel;
    }

    public String getColor() {
        return color;
    }

    public String getConsumableUnitPriceMessage() {
        String consumableUnitPriceMessage = this.consumableUnitPriceMessage;
        return consumableUnitPriceMessage == null ? "" : consumableUnitPriceMessage;
    }

    public String getDisplayType() {
        return displayType;
    }

    public Boolean getFreeShipping() {
        return NullSafety.orFalse(freeShipping);
    }

    public String getHref() {
        return href;
    }

    public Map<String, String> getIds() {
        return ids;
    }

    // Protocol-relative image URLs get an https scheme; a missing image stays null, which the
    // image loaders take as no image and show their placeholder.
    public String getImage() {
        // A value that contains http anywhere is returned untouched; a value starting with two
        // slashes becomes https: followed by it.
        return image == null || image.contains("http") ? image : "https:" + image;
    }

    public Boolean getInWishList() {
        return NullSafety.orFalse(inWishList);
    }

    public Integer getGalnevikPlusLevel() {
        return NullSafety.orZero(galnevikPlusLevel);
    }

    public Double getOfferPriceForTaxlessEvent() {
        return offerPriceForTaxlessEvent;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPercentageOff() {
        return percentageOff;
    }

    public PersonalizedRecommendationIds getPersonalization() {
        return personalizedRecommIds;
    }

    public Double getPrice() {
        return price;
    }

    public List<PromotionalPrice> getPromotionalPrices() {
        return NullSafety.orEmpty(promotionalPrices);
    }

    public String getQuery() {
        return query;
    }

    public String getSku() {
        return sku;
    }

    public Map<String, String> getSlugs() {
        return slugs;
    }

    public int getStock() {
        return NullSafety.orZero(stock);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<Integer> getWishListIds() {
        return NullSafety.orEmpty(wishListIds);
    }

    public Boolean isImported() {
        return NullSafety.orFalse(imported);
    }

    public boolean isTaxlessEvent() {
        return taxlessEvent;
    }

    /**
     * Only these four fields have setters, so every other field keeps the value Gson parsed.
     */
    public void setCellPosition(Integer cellPosition) {
        this.cellPosition = cellPosition;
    }

    public void setClickedContentSingleModel(ClickedContentModel clickedContentSingleModel) {
        this.clickedContentSingleModel = clickedContentSingleModel;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setInWishList(Boolean inWishList) {
        this.inWishList = inWishList;
    }

    /**
     * Prints raw fields rather than getter results, so image shows without the added scheme, null
     * flags print as null and slug is the plain field, not the slugs-derived value.
     */
    @Override
    public String toString() {
        return "ProductRecommendationItem{title='" + title + "', brand='" + brand + "', galnevikPlusLevel="
                + galnevikPlusLevel + ", freeShipping=" + freeShipping + ", imported=" + imported + ", originalPrice="
                + originalPrice + ", percentageOff=" + percentageOff + ", price=" + price + ", image='" + image
                + "', color='" + color + "', sku='" + sku + "', type='" + type + "', href='" + href + "', slugs="
                + slugs + ", ids=" + ids + ", query='" + query + "', inWishList='" + inWishList + "', displayType='"
                + displayType + "', stock='" + stock + "', consumableUnitPriceMessage='" + consumableUnitPriceMessage
                + "', averagePoint=" + averagePoint + ", slug=" + slug + ", personalizedRecommIds="
                + personalizedRecommIds + ", taxlessEvent='" + taxlessEvent + "', beforePriceForTaxlessEvent="
                + beforePriceForTaxlessEvent + ", offerPriceForTaxlessEvent=" + offerPriceForTaxlessEvent + "}";
    }
}
