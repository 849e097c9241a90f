/*
 * Holds one store's settings as an immutable, serializable value: feature switches, display
 * options, payment and search settings, and lists of sale-rule campaigns and price-range labels.
 * The kotlinx.serialization plugin generates its serializer, so it can be decoded from and encoded
 * to formats such as JSON. Because every field has a default, a partial input still yields a
 * complete object.
 */
package app.store

import app.pricefilter.PriceRangeLabelModel
import kotlinx.serialization.Serializable
import com.galnevik.android.modules.dailycheckin.data.models.SaleRuleCampaignModel

/**
 * Because each property has a default, the generated serializer treats every key as optional. A
 * missing key gives -1 for storeId, an empty string, false, an empty list or 0. For example,
 * decoding {"storeId": 12} gives a config with storeId 12 and every flag false. With default Json
 * settings, properties equal to their defaults are left out when encoding. An input key with no
 * matching property raises an error unless the decoder ignores unknown keys. Both element types of
 * the nested lists need serializers for this class to compile.
 */
@Serializable
data class StoreConfig(
    val storeId: Int = -1,
    val locale: String = "",
    val loyaltyProgram: String = "",
    val availablePaymentMethods: List<String> = emptyList(),
    val displayTaxes: Boolean = false,
    val displayDiscounts: Boolean = false,
    val displayPriceLabels: Boolean = false,
    val displayExpressInvoice: Boolean = false,
    val mileageProgram: String = "",
    val galnevikPlusEnabled: Boolean = false,
    val extraCheckoutFieldsEnabled: Boolean = false,
    val requestInvoiceEnabled: Boolean = false,
    val taxIdRequired: Boolean = false,
    val forms: List<String> = emptyList(),
    val hashableBins: List<String> = emptyList(),
    val displayCatalogDeliveryTime: Boolean = false,
    val storePickupEnabled: Boolean = false,
    val cancelItemEnabled: Boolean = false,
    val returnItemEnabled: Boolean = false,
    val showInstallmentsAmount: Boolean = false,
    val storeCards: Boolean = false,
    val displayEstimatedDelivery: Boolean = false,
    val invoicingEnabled: Boolean = false,
    val couponsEnabled: Boolean = false,
    val orderTrackingEnabled: Boolean = false,
    val sellerReviewsEnabled: Boolean = false,
    val fastCheckoutEnabled: Boolean = false,
    val fastLaneEnabled: Boolean = false,
    val algoliaAppId: String = "",
    val algoliaApiKey: String = "",
    val algoliaSuggestionsIndex: String = "",
    val rewardPointsEnabled: Boolean = false,
    val showItemShippingEstimate: Boolean = false,
    val cmrRequestLink: String = "",
    val displayCellphonesAttributesTag: Boolean = false,
    val isPaypalEnabled: Boolean = false,
    val showInstallmentsTotalInterestAmount: Boolean = false,
    val orderSummaryWarnBankInterestsNotIncluded: Boolean = false,
    val cmrPointsEnabled: Boolean = false,
    val cmrPointsMyAccountEnabled: Boolean = false,
    val cmrPointsCheckoutEnabled: Boolean = false,
    val cmrPointsAutomaticRegistrationEnabled: Boolean = false,
    val catalogShippingEstimate: Boolean = false,
    val showOrderFinancingOffer: Boolean = false,
    val bankTransferEnabled: Boolean = false,
    val otpEnabled: Boolean = false,
    val validateAccountOtpEnabled: Boolean = false,
    val taxLessEventEnabled: Boolean = false,
    val salesforceSupportContactApiEnabled: Boolean = false,
    val promotionalBannerEnabled: Boolean = false,
    val softUpdateModalEnabled: Boolean = false,
    val salesRuleCampaign: List<SaleRuleCampaignModel> = emptyList(),
    val addressNormalizationEnabled: Boolean = false,
    val priceRangeLabels: List<PriceRangeLabelModel> = emptyList(),
    val isNotificationsEnabled: Boolean = false,
    val isTaxLessEventEnabled: Boolean = false,
    val couponsBySellerAndroidEnabled: Boolean = false,
    val isDisplayIsRecommendedGalnevikPdp: Boolean = false,
    val isDisplayIsRecommendedGalnevikPlp: Boolean = false,
    val showCategorySuggestionSearch: Boolean = false,
    val searchSuggestionsItemsWithCategories: Int = 0,
    val searchSuggestionsCategoriesPerItem: Int = 0
)
