/*
 * Holds one store's settings as read from the "store" object of a settings response, and exposes
 * them through getters that decide how an absent value shows up. The private fields have no
 * setters; Gson fills them by field name, or by the key given in @SerializedName. The getters come
 * in four kinds: String getters that swap null for "", object getters that build a fresh default,
 * Boolean getters routed through BooleanExtensions.orFalse, and plain getters that return the
 * field itself. A plain getter on a boxed Boolean, Integer, list, array or object can therefore
 * return null. Primitive fields read false or 0 when their key is missing.
 */
package com.galnevik.android.model.store;

import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel;
import extensions.BooleanExtensions;
import com.google.gson.annotations.SerializedName;
import app.pricefilter.PriceRangeLabelModel;

import java.util.Arrays;
import java.util.List;

public final class StoreModel {

  /**
   * Renders many fields on one line. availablePaymentMethods goes through Arrays.toString because
   * an array's own toString gives only its type and identity hash. responseModel is left out
   * because StoreSettingsResponseModel.toString prints this model. Including it could make the two
   * methods call each other until the stack overflows.
   */
  @Override
  public String toString() {
    return "Store{"
        + "storeId=" + storeId
        + ", locale='" + locale + '\''
        + ", countryName='" + countryName + '\''
        + ", countryCode='" + countryCode + '\''
        + ", availablePaymentMethods=" + Arrays.toString(availablePaymentMethods)
        + ", displayTaxes=" + displayTaxes
        + ", displayDiscounts=" + displayDiscounts
        + ", displayPriceLabels=" + displayPriceLabels
        + ", mileageProgram='" + mileageProgram + '\''
        + ", galnevikPlusEnabled=" + galnevikPlusEnabled
        + ", loyaltyProgram=" + loyaltyProgram
        + ", extraCheckoutFieldsEnabled=" + extraCheckoutFieldsEnabled
        + ", requestInvoiceEnabled=" + requestInvoiceEnabled
        + ", taxIdRequired=" + taxIdRequired
        + ", dateFormats=" + dateFormats
        + ", currencyFormats=" + currencyFormats
        + ", forms=" + forms
        + ", hashableBins=" + hashableBins
        + ", supportedVersionModel=" + supportedVersionModel
        + ", displayCatalogDeliveryTime=" + displayCatalogDeliveryTime
        + ", storePickupEnabled=" + storePickupEnabled
        + ", cancelItemEnabled=" + cancelItemEnabled
        + ", returnItemEnabled=" + returnItemEnabled
        + ", showInstallmentsAmount=" + showInstallmentsAmount
        + ", storeCards=" + storeCards
        + ", displayEstimatedDelivery" + displayEstimatedDelivery
        + ", bankTransferEnabled=" + bankTransferEnabled
        + ", displayExpressInvoice=" + displayExpressInvoice
        + ", invoicingEnabled=" + invoicingEnabled
        + ", sellerReviewsEnabled=" + sellerReviewsEnabled
        + ", fastCheckoutEnabled=" + fastCheckoutEnabled
        + ", fastLaneEnabled=" + fastLaneEnabled
        + ", algoliaAppId=" + algoliaAppId
        + ", algoliaApiKey=" + algoliaApiKey
        + ", algoliaSuggestionsIndex=" + algoliaSuggestionsIndex
        + ", rewardPointsEnabled=" + rewardPointsEnabled
        + ", showItemShippingEstimate=" + showItemShippingEstimate
        + ", showOrderFinancingOffer=" + showOrderFinancingOffer
        + ", cmrRequestLink=" + cmrRequestLink
        + ", oauth=" + oauth
        + ", appStoreAvailability=" + appStoreAvailability
        + ", displayCellphonesAttributesTag=" + displayCellphonesAttributesTag
        + ", catalogSortingOptions=" + catalogSortingOptions
        + ", paypalBillingAgreementEnabled=" + paypalBillingAgreementEnabled
        + ", showInstallmentsTotalInterestAmount= "
        + showInstallmentsTotalInterestAmount
        + ", orderSummaryWarnBankInterestsNotIncluded"
        + orderSummaryWarnBankInterestsNotIncluded
        + ", otpEnabled" + otpEnabled
        + ", validateAccountOtpEnabled" + validateAccountOtpEnabled
        + ", taxlessEventAndroid" + taxlessEventAndroid
        + ", cmrPointsEnabled=" + cmrPointsEnabled
        + ", cmrPointsMyAccountEnabled=" + cmrPointsMyAccountEnabled
        + ", cmrPointsCheckoutEnabled=" + cmrPointsCheckoutEnabled
        + ", cmrPointsAutomaticRegistrationEnabled="
        + cmrPointsAutomaticRegistrationEnabled
        + ", paypalBillingAgreementEnabled=" + paypalBillingAgreementEnabled
        + ", salesforceSupportContactApiEnabled=" + salesforceSupportContactApiEnabled
        + ", softUpdateModalEnabled=" + softUpdateModalEnabled
        + ", securityTokenAndroidEnabled=" + securityTokenAndroidEnabled
        + ", productRuleMessageEnabled=" + productRuleMessageEnabled
        + ", showAvailableStock=" + showAvailableStock
        + ", showDigitalInvoiceUsage=" + showDigitalInvoiceUsage
        + ", addressNormalizationEnabled=" + addressNormalizationEnabled
        + ", showAndroidUuid=" + showAndroidUuid
        + ", adsBannerHomeAndroidEnabled=" + adsBannerHomeAndroidEnabled
        + ", showDigitalInvoiceUsage=" + showDigitalInvoiceUsage
        + ", couponsBySellerAndroidEnabled=" + couponsBySellerAndroidEnabled
        + '}';
  }

  final StoreSettingsResponseModel responseModel;

  /**
   * Stores the given response and sets nothing else. An instance built here therefore has every
   * settings field at its Java default: false, 0 or null, which the getters then map as each one
   * describes.
   */
  public StoreModel(StoreSettingsResponseModel responseModel) {
    this.responseModel = responseModel;
  }

  private boolean otpEnabled;

  /**
   * Boxed, so it stays null when the key is missing; getStoreId returns that null, and assigning
   * it to an int throws NullPointerException on unboxing.
   */
  private Integer storeId;
  private Boolean displayTaxes;
  @SuppressWarnings("PMD")
  private Boolean displayCatalogDeliveryTime;
  private Boolean displayDiscounts;
  private Boolean displayPriceLabels;
  private boolean displayCellphonesAttributesTag;
  private String locale;
  private String[] availablePaymentMethods;
  private String mileageProgram;
  private String countryCode;
  private String countryName;
  private Boolean galnevikPlusEnabled;
  private String loyaltyProgram;
  private Boolean extraCheckoutFieldsEnabled;
  private Boolean requestInvoiceEnabled;
  private Boolean taxIdRequired;
  private List<String> forms;
  private List<String> hashableBins;
  private Boolean storePickupEnabled;
  private boolean showAlternativeRecipient;
  @SuppressWarnings("PMD")
  private Boolean displayExpressInvoice;
  private Boolean invoicingEnabled;
  private Boolean sellerReviewsEnabled;
  private Boolean fastCheckoutEnabled;
  private Boolean fastLaneEnabled;
  private String algoliaAppId;
  private String algoliaApiKey;
  private String algoliaSuggestionsIndex;
  /**
   * These three are primitives, so absent keys give false and 0. For example, a response without
   * searchSuggestionsCategoriesPerItem yields 0 from its getter.
   */
  private boolean searchSuggestionsDisplayCategories;
  private int searchSuggestionsItemsWithCategories;
  private int searchSuggestionsCategoriesPerItem;
  private List<PriceRangeLabelModel> priceRangeLabels;
  private boolean mobileNotificationsEnabled;
  private Boolean rewardPointsEnabled;

  /**
   * Read only from the JSON key bankTransferConfirmationFormEnabled. A key spelled like the field
   * name is ignored by Gson.
   */
  @SerializedName("bankTransferConfirmationFormEnabled")
  private Boolean bankTransferEnabled;

  /**
   * Filled from newCustomerOTPValidation. It is primitive, so an absent key means false.
   */
  @SerializedName("newCustomerOTPValidation")
  private boolean validateAccountOtpEnabled;

  /**
   * The JSON key is catalogShippingEstimate, but the getter is isCatalogShippingEstimateEnabled,
   * which returns this boxed value as is, null included.
   */
  private Boolean catalogShippingEstimate;

  private Boolean showItemShippingEstimate;

  private Boolean displayEstimatedDelivery;

  private Boolean showOrderFinancingOffer;

  /**
   * The JSON key is the field name, salesRuleCampaign, while the getter is named
   * getSaleRuleCampaignList.
   */
  private List<SaleRuleCampaignModel> salesRuleCampaign;

  /**
   * CMR Points main flag.
   */
  private Boolean cmrPointsEnabled;

  /**
   * CMR Points my account section flag.
   */
  private Boolean cmrPointsMyAccountEnabled;

  /**
   * CMR Points checkout flag.
   */
  private Boolean cmrPointsCheckoutEnabled;

  /**
   * CMR Points automatic registration flag.
   */
  private Boolean cmrPointsAutomaticRegistrationEnabled;

  private String cmrRequestLink;

  private boolean salesforceSupportContactApiEnabled;

  private boolean softUpdateModalEnabled;

  private Boolean securityTokenAndroidEnabled;

  private Boolean productRuleMessageEnabled;

  private boolean showAvailableStock;

  private boolean showDigitalInvoiceUsage;

  private boolean adjustTrackerEnabled;

  private boolean addressNormalizationEnabled;

  private boolean promotionalBannerEnabled;

  private CtcSettings clickToCall;

  private Contest contest;

  /**
   * AppStore availability settings value Store.
   */
  @SuppressWarnings("PMD")
  private Store appStoreAvailability;

  private boolean taxlessEventAndroid;

  /**
   * Sorting options flags.
   */
  @SuppressWarnings("PMD")
  private CatalogSortingOptions catalogSortingOptions;

  private CurrencyFormat currencyFormats;

  private boolean showAndroidUuid;

  private DateFormats dateFormats;

  /**
   * Paypal Billing Agreement feature flag.
   */
  private Boolean paypalBillingAgreementEnabled;

  /**
   * The amount of interest will be displayed on the installments selector.
   */
  private Boolean showInstallmentsTotalInterestAmount;

  /**
   * Flag to indicate ti show a warning on order summary about the interest lines not being included.
   */
  private Boolean orderSummaryWarnBankInterestsNotIncluded;

  private boolean displayIsRecommendedGalnevikPlp;

  private boolean displayIsRecommendedGalnevikPdp;

  /**
   * Filled from the minimumVersionSupported object, whose version, title and message
   * SupportedVersionModel carries; it is null when that object is absent.
   */
  @SerializedName("minimumVersionSupported")
  private SupportedVersionModel supportedVersionModel;

  private Boolean showInstallmentsAmount;

  private Boolean storeCards;

  private Boolean couponsEnabled;

  private Boolean returnItemEnabled;

  private Boolean cancelItemEnabled;

  private StoreBrands special_partners;

  private SocialLoginConfig oauth;

  private Boolean orderTrackingEnabled;

  private boolean adsBannerHomeAndroidEnabled;

  private boolean couponsBySellerAndroidEnabled;

  /**
   * Copies the field into a local, then returns "" if it is null, so a response without
   * algoliaApiKey yields "". The same pattern serves the app id, suggestions index,
   * cmrRequestLink, country code and loyalty program getters.
   */
  public String getAlgoliaApiKey() {
    String algoliaApiKey = this.algoliaApiKey;
    return algoliaApiKey == null ? "" : algoliaApiKey;
  }

  public String getAlgoliaAppId() {
    String algoliaAppId = this.algoliaAppId;
    return algoliaAppId == null ? "" : algoliaAppId;
  }

  public String getAlgoliaSuggestionsIndex() {
    String algoliaSuggestionsIndex = this.algoliaSuggestionsIndex;
    return algoliaSuggestionsIndex == null ? "" : algoliaSuggestionsIndex;
  }

  /**
   * When the field is null, a new Store is built on each call. Two calls then return different
   * objects, and changes made to a returned default are not kept in this model.
   */
  public Store getAppStoreAvailability() {
    Store appStoreAvailability = this.appStoreAvailability;
    return appStoreAvailability == null ? new Store() : appStoreAvailability;
  }

  /**
   * Returns the field itself, not a copy, so writes into the returned array change this model; it
   * is null when the key was absent.
   */
  public String[] getAvailablePaymentMethods() {
    return availablePaymentMethods;
  }

  public Boolean getBankTransferEnabled() {
    return BooleanExtensions.orFalse(bankTransferEnabled);
  }

  public Boolean getCancelItemEnabled() {
    return BooleanExtensions.orFalse(cancelItemEnabled);
  }

  /**
   * Same rule as getAppStoreAvailability: a null field gives a new CatalogSortingOptions on every
   * call.
   */
  public CatalogSortingOptions getCatalogSortingOptions() {
    CatalogSortingOptions catalogSortingOptions = this.catalogSortingOptions;
    return catalogSortingOptions == null ? new CatalogSortingOptions() : catalogSortingOptions;
  }

  public CtcSettings getClickToCall() {
    return clickToCall;
  }

  public Boolean getCmrPointsAutomaticRegistrationEnabled() {
    return BooleanExtensions.orFalse(cmrPointsAutomaticRegistrationEnabled);
  }

  /**
   * Unlike getCmrPointsAutomaticRegistrationEnabled, this getter and the two after it return the
   * raw boxed field, which is null when the key was absent.
   */
  public Boolean getCmrPointsCheckoutEnabled() {
    return cmrPointsCheckoutEnabled;
  }

  public Boolean getCmrPointsEnabled() {
    return cmrPointsEnabled;
  }

  public Boolean getCmrPointsMyAccountEnabled() {
    return cmrPointsMyAccountEnabled;
  }

  public String getCmrRequestLink() {
    String cmrRequestLink = this.cmrRequestLink;
    return cmrRequestLink == null ? "" : cmrRequestLink;
  }

  public Contest getContest() {
    return contest;
  }

  public String getCountryCode() {
    String countryCode = this.countryCode;
    return countryCode == null ? "" : countryCode;
  }

  /**
   * Can return null, unlike getCountryCode, which returns "" for an absent value.
   */
  public String getCountryName() {
    return countryName;
  }

  public Boolean getCouponsEnabled() {
    return BooleanExtensions.orFalse(couponsEnabled);
  }

  public CurrencyFormat getCurrencyFormats() {
    return currencyFormats;
  }

  public DateFormats getDateFormats() {
    return dateFormats;
  }

  public Boolean getDisplayCatalogDeliveryTime() {
    return displayCatalogDeliveryTime;
  }

  public Boolean getDisplayDiscounts() {
    return displayDiscounts;
  }

  public Boolean getDisplayEstimatedDelivery() {
    return displayEstimatedDelivery;
  }

  public Boolean getDisplayExpressInvoice() {
    return BooleanExtensions.orFalse(displayExpressInvoice);
  }

  public Boolean getDisplayPriceLabels() {
    return displayPriceLabels;
  }

  /**
   * Returns the boxed field unchanged, so an absent key gives null, and code such as if
   * (store.getDisplayTaxes()) throws NullPointerException on unboxing. The same holds for the
   * other Boolean getters here that skip BooleanExtensions.orFalse.
   */
  public Boolean getDisplayTaxes() {
    return displayTaxes;
  }

  public Boolean getExtraCheckoutFieldsEnabled() {
    return extraCheckoutFieldsEnabled;
  }

  public Boolean getFastCheckoutEnabled() {
    return BooleanExtensions.orFalse(fastCheckoutEnabled);
  }

  public Boolean getFastLaneEnabled() {
    return BooleanExtensions.orFalse(fastLaneEnabled);
  }

  public List<String> getForms() {
    return forms;
  }

  public List<String> getHashableBins() {
    return hashableBins;
  }

  public Boolean getInvoicingEnabled() {
    return BooleanExtensions.orFalse(invoicingEnabled);
  }

  public Boolean getGalnevikPlusEnabled() {
    return galnevikPlusEnabled;
  }

  /**
   * Returned as is; null when the response has no locale, and getMileageProgram behaves the same.
   */
  public String getLocale() {
    return locale;
  }

  public String getLoyaltyProgram() {
    String loyaltyProgram = this.loyaltyProgram;
    return loyaltyProgram == null ? "" : loyaltyProgram;
  }

  public String getMileageProgram() {
    return mileageProgram;
  }

  public SocialLoginConfig getOauth() {
    return oauth;
  }

  public Boolean getOrderSummaryWarnBankInterestsNotIncluded() {
    return BooleanExtensions.orFalse(orderSummaryWarnBankInterestsNotIncluded);
  }

  public Boolean getOrderTrackingEnabled() {
    return BooleanExtensions.orFalse(orderTrackingEnabled);
  }

  public Boolean getPaypalBillingAgreementEnabled() {
    return BooleanExtensions.orFalse(paypalBillingAgreementEnabled);
  }

  public List<PriceRangeLabelModel> getPriceRangeLabels() {
    return priceRangeLabels;
  }

  public Boolean getProductRuleMessageEnabled() {
    return BooleanExtensions.orFalse(productRuleMessageEnabled);
  }

  public Boolean getRequestInvoiceEnabled() {
    return requestInvoiceEnabled;
  }

  public Boolean getReturnItemEnabled() {
    return BooleanExtensions.orFalse(returnItemEnabled);
  }

  /**
   * This getter and getRewardPointsEnabled both pass rewardPointsEnabled through
   * BooleanExtensions.orFalse, so they return equal values.
   */
  public Boolean getRewardPointsEnable() {
    return BooleanExtensions.orFalse(rewardPointsEnabled);
  }

  public Boolean getRewardPointsEnabled() {
    return BooleanExtensions.orFalse(rewardPointsEnabled);
  }

  /**
   * Returns the same list instance held in salesRuleCampaign, not a copy, or null if the key was
   * absent.
   */
  public List<SaleRuleCampaignModel> getSaleRuleCampaignList() {
    return salesRuleCampaign;
  }

  /**
   * Primitive int, so a missing key gives 0; the same holds for
   * getSearchSuggestionsItemsWithCategories.
   */
  public int getSearchSuggestionsCategoriesPerItem() {
    return searchSuggestionsCategoriesPerItem;
  }

  public int getSearchSuggestionsItemsWithCategories() {
    return searchSuggestionsItemsWithCategories;
  }

  public Boolean getSecurityTokenAndroidEnabled() {
    return BooleanExtensions.orFalse(securityTokenAndroidEnabled);
  }

  public Boolean getSellerReviewsEnabled() {
    return BooleanExtensions.orFalse(sellerReviewsEnabled);
  }

  public Boolean getShowInstallmentsAmount() {
    return showInstallmentsAmount;
  }

  public Boolean getShowInstallmentsTotalInterestAmount() {
    return BooleanExtensions.orFalse(showInstallmentsTotalInterestAmount);
  }

  public Boolean getShowItemShippingEstimate() {
    return BooleanExtensions.orFalse(showItemShippingEstimate);
  }

  public Boolean getShowOrderFinancingOffer() {
    return BooleanExtensions.orFalse(showOrderFinancingOffer);
  }

  public StoreBrands getSpecial_partners() {
    return special_partners;
  }

  public Boolean getStoreCards() {
    return BooleanExtensions.orFalse(storeCards);
  }

  public Integer getStoreId() {
    return storeId;
  }

  public Boolean getStorePickupEnabled() {
    return BooleanExtensions.orFalse(storePickupEnabled);
  }

  public SupportedVersionModel getSupportedVersionModel() {
    return supportedVersionModel;
  }

  public Boolean getTaxIdRequired() {
    return taxIdRequired;
  }

  /**
   * The is* getters from here on return primitive fields, so an absent key reads as false.
   * isCatalogShippingEstimateEnabled is the one exception: it returns a boxed value that may be
   * null.
   */
  public boolean isAddressNormalizationEnabled() {
    return addressNormalizationEnabled;
  }

  public boolean isAdjustTrackerEnabled() {
    return adjustTrackerEnabled;
  }

  public boolean isAdsBannerHomeAndroidEnabled() {
    return adsBannerHomeAndroidEnabled;
  }

  public Boolean isCatalogShippingEstimateEnabled() {
    return catalogShippingEstimate;
  }

  public boolean isCouponsBySellerAndroidEnabled() {
    return couponsBySellerAndroidEnabled;
  }

  public boolean isDisplayCellphonesAttributesTag() {
    return displayCellphonesAttributesTag;
  }

  public boolean isDisplayIsRecommendedGalnevikPdp() {
    return displayIsRecommendedGalnevikPdp;
  }

  public boolean isDisplayIsRecommendedGalnevikPlp() {
    return displayIsRecommendedGalnevikPlp;
  }

  public boolean isMobileNotificationsEnabled() {
    return mobileNotificationsEnabled;
  }

  public boolean isOtpEnabled() {
    return otpEnabled;
  }

  public boolean isPromotionalBannerEnabled() {
    return promotionalBannerEnabled;
  }

  public boolean isSalesforceSupportContactApiEnabled() {
    return salesforceSupportContactApiEnabled;
  }

  public boolean isSearchSuggestionsDisplayCategories() {
    return searchSuggestionsDisplayCategories;
  }

  public boolean isShowAlternativeRecipient() {
    return showAlternativeRecipient;
  }

  public boolean isShowAndroidUuid() {
    return showAndroidUuid;
  }

  public boolean isShowAvailableStock() {
    return showAvailableStock;
  }

  public boolean isShowDigitalInvoiceUsage() {
    return showDigitalInvoiceUsage;
  }

  public boolean isSoftUpdateModalEnabled() {
    return softUpdateModalEnabled;
  }

  public boolean isTaxlessEventAndroid() {
    return taxlessEventAndroid;
  }

  /**
   * Backed by the newCustomerOTPValidation key. isOtpEnabled reads a separate field, otpEnabled.
   */
  public boolean isValidateAccountOtpEnabled() {
    return validateAccountOtpEnabled;
  }
}
