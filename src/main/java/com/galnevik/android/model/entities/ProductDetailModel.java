/*
 * Holds one product's detail as deserialized from JSON and turns its loosely typed parts into
 * usable values on demand. The attributes, attribute labels and marketplace children stay as raw
 * Gson trees, and their getters convert them on every call, so repeated reads reparse. Each
 * circular flag getter reads one key from getAttributes and tests it against "1". Most string
 * getters map null to an empty string, while several numeric getters, the simples list and the
 * nested models return the stored value unchanged and may be null. The two simple-selection
 * helpers pick a variant from simples by stock, and getFirstSimple also checks the active flag.
 */
package com.galnevik.android.model.entities;

import ui.clicks.AttributeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import config.AppConfig;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import com.google.gson.annotations.SerializedName;
import app.product.Image;
import app.product.PromotionalPrice2;
import app.product.Rating;
import app.di.AppUtils;

public class ProductDetailModel {

    private static final String cellphoneHasAttribute = "1";

    private BrandModel brand;
    private boolean fastLaneAvailable;
    private boolean fastLaneCvvRequired;
    private String name;
    private String shippingTimeFrom;
    private String shippingTimeTo;
    private String slug;
    private Boolean lighthouse;
    private Boolean virtual;
    private Boolean outOfStock;
    private Boolean returnAllowed;
    private Boolean postPaymentAllowed;
    private Boolean oversized;
    private Boolean isCellphone;
    private Boolean freeStorePickup;
    private Boolean imported;
    private Boolean deliveredByChristmas;
    private Boolean marketplace;
    private Integer quantity;
    private Integer stock;
    private Integer installments;
    private Integer deliveryTime;
    private Integer deliveryTimeFromFirstSimple;
    private Boolean showSizeChart;
    private String seoService;
    private String configId;
    private String campaignSlug;
    /**
     * Gson fills this field from the JSON key taxlessEventOriginalPrice rather than from the field
     * name; the getter returns it unchanged, so it is null when the key is absent.
     */
    @SerializedName("taxlessEventOriginalPrice")
    private Double offerPriceForTaxlessEvent;
    /**
     * Filled from the JSON key taxlessEventPreviousPrice and null when that key is missing.
     */
    @SerializedName("taxlessEventPreviousPrice")
    private Double beforePriceForTaxlessEvent;

    private List<String> disclaimersMessages;
    private List<Image> images;
    private Double unitPrice;
    private String marketplaceParentSku;
    private String variationType;
    private String sku;
    /**
     * getFirstSimple and getSimpleSkuWithStock iterate this list without a null check, and
     * getSimples hands out this same list, so changes a caller makes show up here.
     */
    private List<ProductSimpleModel> simples;
    /**
     * Kept as a raw JsonArray: getMarketplaceChildModels converts it on request, and
     * getMarketplaceChildJsonArray returns the array itself.
     */
    private JsonArray marketplaceChildren;
    private Double price;
    private Double originalPrice;
    private Double percentageOff;
    private Double savedAmount;
    private Double installmentPrice;
    private List<String> highlightedFeatures;
    private String attributeSet;
    private SellerDetailsModel seller;
    private Integer galnevikPlusLevel;
    /**
     * Typed as JsonElement so any JSON shape deserializes here; getAttributes turns only a JSON
     * object into a map, and any other shape reads as empty.
     */
    private JsonElement attributes;
    /**
     * Same raw form as attributes, but getAttributeLabels removes configured keys from this object
     * in place.
     */
    private JsonElement attributeLabels;
    private List<PromotionalPrice2> promotionalPrices;
    private List<PromotionalPrice2> promotionalPoints;
    private Rating rating;
    private String description;
    private com.galnevik.android.model.entities.CategoryNode category;
    private List<Integer> wishListIds;
    private boolean inWishLists;
    private String fulfillmentType;
    /**
     * A raw List with no element type, so Gson fills it with its default representations (maps,
     * lists, doubles, strings), and callers must cast what they read.
     */
    private List bundles;
    private CampaignVoucherModel campaignVoucher;
    private String lighthouseImageUrl;
    private List<String> campaigns;

    private String consumableUnitPriceMessage;
    private String fulfillmentLabel;

    private Boolean isRecommendedGalnevik;
    /**
     * A primitive, so it is 0 when the key is absent, and its getter needs no null handling.
     */
    private int maxInstallmentsNoFee;

    /**
     * Removes every key listed in AppConfig.attributeLabels Keys from the stored object before
     * converting, so the removal is permanent: later calls, toString and any holder of the same
     * JsonObject see the pruned labels. Gson then maps the object to Map<String, Object>, where
     * numbers become Double and nested objects become LinkedTreeMap. A null or non-object value
     * yields a new empty map. Example: labels {"a":"A","b":"B"} with key list [b] give {a=A}.
     */
    public Map<String, Object> getAttributeLabels() {
        if (this.attributeLabels instanceof JsonObject) {
            for (String i : AppConfig.attributeLabelKeys) {
                JsonElement removed = ((JsonObject) this.attributeLabels).remove(i);
            }

            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            Type typeOfT = new TypeToken<Map<String, Object>>() {
            }.getType();

            return gson.fromJson((JsonObject) this.attributeLabels, typeOfT);
        }
        return new LinkedTreeMap<String, Object>();
    }

    /**
     * Builds a new Gson and reconverts the object on each call, so the returned map is a fresh one
     * that a caller can edit without changing the model. A null or non-object value gives an empty
     * map. Numbers come back as Double, so {"stock":3} reads as 3.0.
     */
    public Map<String, Object> getAttributes() {
        if (this.attributes instanceof JsonObject) {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            Type typeOfT = new TypeToken<Map<String, Object>>() {
            }.getType();

            return gson.fromJson((JsonObject) this.attributes, typeOfT);
        }
        return new LinkedTreeMap<String, Object>();
    }

    /**
     * True only when the audio_online_sic attribute reads exactly "1"; a missing value is treated
     * as "", and any other text, such as "true", gives false. The other circular flag getters
     * below follow the same rule with their own keys.
     */
    public boolean getAudioCircularCO() {
        String audio = AttributeUtils.getAttribute("audio_online_sic", getAttributes());
        audio = audio == null ? "" : audio;
        return audio.equals("1");
    }

    public boolean getDownloadCircularCO() {
        String appDownload = AttributeUtils.getAttribute("app_download_sic", getAttributes());
        appDownload = appDownload == null ? "" : appDownload;
        return appDownload.equals("1");
    }

    /**
     * Returns the first simple in list order that has stock above zero and is active; if none
     * qualifies, it falls back to the first element whatever its stock. Example: stock/active
     * pairs [0/true, 3/false, 2/true] pick the third, and [0/true, 0/false] pick the first. An
     * empty list throws IndexOutOfBoundsException at get(0), and a null list throws
     * NullPointerException in the loop.
     */
    public ProductSimpleModel getFirstSimple() {

        for (ProductSimpleModel simple : this.simples) {

            if (simple.getStock() > 0 && simple.isActive()) {
                return simple;
            }
        }

        return simples.get(0);
    }

    public boolean getInternetCircularCO() {
        String internet = AttributeUtils.getAttribute("internet_sic", getAttributes());
        internet = internet == null ? "" : internet;
        return internet.equals("1");
    }

    /**
     * Converts the raw array into a new list with a fresh Gson on every call. The field is typed
     * JsonArray, so the instanceof check fails only for null, which yields an empty list.
     */
    public List<MarketplaceChildModel> getMarketplaceChildModels() {

        if (this.marketplaceChildren instanceof JsonArray) {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            Type typeOfT = new TypeToken<List<MarketplaceChildModel>>() {
            }.getType();

            return gson.fromJson(this.marketplaceChildren, typeOfT);
        }
        return new ArrayList<>();
    }

    public boolean getMessagesCircularCO() {
        String mesages = AttributeUtils.getAttribute("sms_sic", getAttributes());
        mesages = mesages == null ? "" : mesages;
        return mesages.equals("1");
    }

    public boolean getSaeCircularCL() {
        String sae = AttributeUtils.getAttribute("sae", getAttributes());
        sae = sae == null ? "" : sae;
        return sae.equals("1");
    }

    /**
     * Prefers the first simple when it has stock, otherwise scans for the first simple with stock.
     * Unlike getFirstSimple, it ignores the active flag and returns "" instead of falling back
     * when nothing has stock. Example: stocks [0, 0, 5] return the third SKU, while [0, 0] and an
     * empty list return "".
     */
    public String getSimpleSkuWithStock() {
        String simpleSku = "";

        if (simples.size() > 0 && simples.get(0).getStock() > 0) {
            simpleSku = simples.get(0).getSku();
        }

        // An empty value here covers both a first simple without stock and a first simple whose
        // SKU is empty; the scan then looks at index 0 again as well.
        if (simpleSku.isEmpty()) {

            for (ProductSimpleModel simple : this.simples) {

                if (simple.getStock() > 0) {
                    return simple.getSku();
                }
            }
        }

        return simpleSku;
    }

    public boolean getVideoCircularCO() {
        String video = AttributeUtils.getAttribute("video_online_sic", getAttributes());
        video = video == null ? "" : video;
        return video.equals("1");
    }

    public boolean getVoiceCircularCO() {
        String calls = AttributeUtils.getAttribute("calls_sic", getAttributes());
        calls = calls == null ? "" : calls;
        return calls.equals("1");
    }

    /**
     * Prints attributeLabels in its current stored form, so after getAttributeLabels the pruned
     * keys no longer appear. The promotional lists go through their getters, while every other
     * field prints raw, including null.
     */
    @Override
    public String toString() {
        return "ProductDetailModel{" +
            "sku='" + sku + '\'' +
            ", name='" + name + '\'' +
            ", slug='" + slug + '\'' +
            ", brand=" + brand +
            ", seller=" + seller +
            ", galnevikPlusLevel=" + galnevikPlusLevel +
            ", simples=" + simples +
            ", marketplaceChildren=" + marketplaceChildren +
            ", quantity=" + quantity +
            ", stock=" + stock +
            ", shippingTimeFrom='" + shippingTimeFrom + '\'' +
            ", shippingTimeTo='" + shippingTimeTo + '\'' +
            ", attributes=" + attributes +
            ", rating=" + rating +
            ", outOfStock=" + outOfStock +
            ", images=" + images +
            ", category=" + category +
            ", imported=" + imported +
            ", returnAllowed=" + returnAllowed +
            ", postPaymentAllowed=" + postPaymentAllowed +
            ", bundles=" + bundles +
            ", marketplace=" + marketplace +
            ", variationType='" + variationType + '\'' +
            ", fulfillmentType='" + fulfillmentType + '\'' +
            ", marketplaceParentSku='" + marketplaceParentSku + '\'' +
            ", unitPrice=" + unitPrice +
            ", price=" + price +
            ", originalPrice=" + originalPrice +
            ", percentageOff=" + percentageOff +
            ", savedAmount=" + savedAmount +
            ", installmentPrice=" + installmentPrice +
            ", installments=" + installments +
            ", configId='" + configId + '\'' +
            ", attributeSet='" + attributeSet + '\'' +
            ", campaignSlug='" + campaignSlug + '\'' +
            ", attributeLabels='" + attributeLabels + '\'' +
            ", seoService='" + seoService + '\'' +
            ", deliveredByChristmas=" + deliveredByChristmas +
            ", deliveryTime=" + deliveryTime +
            ", deliveryTimeFromFirstSimple=" + deliveryTimeFromFirstSimple +
            ", freeStorePickup=" + freeStorePickup +
            ", fulfillmentLabel=" + fulfillmentLabel +
            ", fastLaneAvailable=" + fastLaneAvailable +
            ", fastLaneCvvRequired=" + fastLaneCvvRequired +
            ", lighthouse=" + lighthouse +
            ", virtual=" + virtual +
            ", promotionalPrices=" + Arrays.toString(getPromotionalPrices().toArray()) +
            ", promotionalPoints=" + Arrays.toString(getPromotionalPoints().toArray()) +
            ", consumableUnitPriceMessage=" + consumableUnitPriceMessage +
            ", showSizeChart=" + showSizeChart +
            ", campaigns=" + campaigns +
            ", beforePriceForTaxlessEvent=" + beforePriceForTaxlessEvent +
            ", offerPriceForTaxlessEvent=" + offerPriceForTaxlessEvent +
            ", maxInstallmentsNoFee=" + maxInstallmentsNoFee +
            ", isRecommendedGalnevik=" + isRecommendedGalnevik +
            '}';
    }

    public String getAttributeSet() {
        return attributeSet;
    }

    public Double getBeforePriceForTaxlessEvent() {
        return beforePriceForTaxlessEvent;
    }

    public BrandModel getBrand() {
        return brand;
    }

    public List getBundles() {
        return bundles;
    }

    /**
     * Null-to-empty getters like this one let callers compare or concatenate without checks;
     * fields returned raw, such as attributeSet, brand or description, may still be null.
     */
    public String getCampaignSlug() {
        return campaignSlug == null ? "" : campaignSlug;
    }

    public CampaignVoucherModel getCampaignVoucher() {
        return campaignVoucher;
    }

    public List<String> getCampaigns() {
        return campaigns;
    }

    public CategoryNode getCategory() {
        return category;
    }

    public Boolean getCellphone() {
        return AppUtils.booleanOrFalse(isCellphone);
    }

    public String getConfigId() {
        return configId;
    }

    public String getConsumableUnitPriceMessage() {
        return consumableUnitPriceMessage == null ? "" : consumableUnitPriceMessage;
    }

    /**
     * Returned without a default, so it may be null, and unboxing it into an int then throws
     * NullPointerException. getDeliveryTimeFromFirstSimple, getStock, getUnitPrice,
     * getOriginalPrice, getSavedAmount and getInstallmentPrice return their values the same way.
     */
    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public Integer getDeliveryTimeFromFirstSimple() {
        return deliveryTimeFromFirstSimple;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDisclaimersMessages() {
        return AppUtils.nonNullList(disclaimersMessages);
    }

    public boolean getFastLaneAvailable() {
        return AppUtils.booleanOrFalse(fastLaneAvailable);
    }

    public boolean getFastLaneCvvRequired() {
        return AppUtils.booleanOrFalse(fastLaneCvvRequired);
    }

    public Boolean getFreeStorePickup() {
        return AppUtils.booleanOrFalse(freeStorePickup);
    }

    public String getFulfillmentLabel() {
        return this.fulfillmentLabel == null ? "" : this.fulfillmentLabel;
    }

    public String getFulfillmentType() {
        return fulfillmentType;
    }

    /**
     * Unlike the flag getters, returns the generation attribute text itself, or "" when it is
     * missing.
     */
    public String getGenerationCircular() {
        String generation = AttributeUtils.getAttribute("generation", getAttributes());
        return generation == null ? "" : generation;
    }

    public List<String> getHighlightedFeatures() {
        return AppUtils.nonNullList(highlightedFeatures);
    }

    public List<Image> getImages() {
        return AppUtils.nonNullList(images);
    }

    public Double getInstallmentPrice() {
        return installmentPrice;
    }

    public Integer getInstallments() {
        return AppUtils.integerOrZero(installments);
    }

    public Boolean getLighthouse() {
        return AppUtils.booleanOrFalse(lighthouse);
    }

    public String getLighthouseImageUrl() {
        return this.lighthouseImageUrl == null ? "" : this.lighthouseImageUrl;
    }

    public Integer getGalnevikPlusLevel() {
        return AppUtils.integerOrZero(galnevikPlusLevel);
    }

    /**
     * Returns the stored array itself, not a copy, so edits made through it also change what
     * getMarketplaceChildModels converts.
     */
    public JsonArray getMarketplaceChildJsonArray() {
        return marketplaceChildren;
    }

    public String getMarketplaceParentSku() {
        return marketplaceParentSku == null ? "" : marketplaceParentSku;
    }

    public int getMaxInstallmentsNoFee() {
        return maxInstallmentsNoFee;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public Double getOfferPriceForTaxlessEvent() {
        return offerPriceForTaxlessEvent;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Boolean getOversized() {
        return AppUtils.booleanOrFalse(oversized);
    }

    public Double getPercentageOff() {
        return AppUtils.doubleOrZero(percentageOff);
    }

    public Double getPrice() {
        return AppUtils.doubleOrZero(price);
    }

    public List<PromotionalPrice2> getPromotionalPoints() {
        return AppUtils.nonNullList(promotionalPoints);
    }

    public List<PromotionalPrice2> getPromotionalPrices() {
        return AppUtils.nonNullList(promotionalPrices);
    }

    public Integer getQuantity() {
        return AppUtils.integerOrZero(quantity);
    }

    public Rating getRating() {
        return rating;
    }

    public Boolean getRecommendedGalnevik() {
        return AppUtils.booleanOrFalse(isRecommendedGalnevik);
    }

    public Double getSavedAmount() {
        return savedAmount;
    }

    public SellerDetailsModel getSeller() {
        return seller;
    }

    public String getSeoService() {
        return seoService == null ? "" : seoService;
    }

    public String getShippingTimeFrom() {
        return shippingTimeFrom == null ? "" : shippingTimeFrom;
    }

    public String getShippingTimeTo() {
        return shippingTimeTo == null ? "" : shippingTimeTo;
    }

    public Boolean getShowSizeChart() {
        return AppUtils.booleanOrFalse(showSizeChart);
    }

    /**
     * Returns the stored list itself, which may be null, whereas getImages and the other list
     * getters go through AppUtils.nonNullList.
     */
    public List<ProductSimpleModel> getSimples() {
        return simples;
    }

    public String getSku() {
        return sku == null ? "" : sku;
    }

    public String getSlug() {
        return slug == null ? "" : slug;
    }

    public Integer getStock() {
        return stock;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public String getVariationType() {
        return variationType == null ? "" : variationType;
    }

    public Boolean getVirtual() {
        return AppUtils.booleanOrFalse(virtual);
    }

    public List<Integer> getWishListIds() {
        return AppUtils.nonNullList(wishListIds);
    }

    public Boolean isDeliveredByChristmas() {
        return AppUtils.booleanOrFalse(deliveredByChristmas);
    }

    public Boolean isImported() {
        return AppUtils.booleanOrFalse(imported);
    }

    public boolean isInWishLists() {
        return AppUtils.booleanOrFalse(this.inWishLists);
    }

    public Boolean isMarketplace() {
        return AppUtils.booleanOrFalse(marketplace);
    }

    public Boolean isOutOfStock() {
        return AppUtils.booleanOrFalse(outOfStock);
    }

    public Boolean isPostPaymentAllowed() {
        return AppUtils.booleanOrFalse(postPaymentAllowed);
    }

    public Boolean isReturnAllowed() {
        return AppUtils.booleanOrFalse(returnAllowed);
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    public void setCategory(CategoryNode category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFastLaneAvailable(boolean fastLaneAvailable) {
        this.fastLaneAvailable = fastLaneAvailable;
    }

    public void setInWishLists(boolean inWishLists) {
        this.inWishLists = inWishLists;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public void setMaxInstallmentsNoFee(int maxInstallmentsNoFee) {
        this.maxInstallmentsNoFee = maxInstallmentsNoFee;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentageOff(Double percentageOff) {
        this.percentageOff = percentageOff;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public void setSeller(SellerDetailsModel seller) {
        this.seller = seller;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }
}
