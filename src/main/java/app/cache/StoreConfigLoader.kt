/*
 * Turns a StoreModel into a StoreConfig and persists it through the DataStore held by
 * StoreDependencies. load replaces whatever config is already stored with one built only from the
 * model, and it maps each nullable model field to a non-null default. The value returned is what
 * DataStore wrote, so callers get the exact config that later reads will see. Only the dataStore
 * of StoreDependencies is used here, and its OtpMapper is not touched.
 */
package app.cache

import app.store.StoreConfig
import com.galnevik.android.model.store.StoreModel

/**
 * Built for a single StoreModel, so every call to load writes a config derived from that same
 * instance.
 */
class StoreConfigLoader(
    private val storeRepository: StoreDependencies,
    private val store: StoreModel
) {

    /**
     * Suspends until the DataStore write completes. If updateData fails, its exception propagates
     * and nothing is returned, and the previously stored config stays in place.
     */
    suspend fun load(): StoreConfig {
        // The transform ignores its current-value argument, so no previously stored field
        // survives. For example, a stored couponsEnabled of true becomes false when the model's
        // couponsEnabled is null.
        val preferences = storeRepository.dataStore.updateData {
            // Missing booleans become false, strings become empty, collections become empty and
            // storeId becomes -1, so a null storeId yields -1. Fields read through is-prefixed
            // getters, such as isOtpEnabled, and the two searchSuggestions counts pass through
            // without a fallback. The exception is isCatalogShippingEstimateEnabled, which falls
            // back to false. Some names differ between the model and the config:
            // paypalBillingAgreementEnabled feeds isPaypalEnabled, and saleRuleCampaignList feeds
            // salesRuleCampaign. availablePaymentMethods is converted with toList before its empty
            // fallback.
            StoreConfig(
                storeId = store.storeId ?: -1,
                locale = store.locale ?: "",
                loyaltyProgram = store.loyaltyProgram ?: "",
                availablePaymentMethods = store.availablePaymentMethods?.toList().orEmpty(),
                displayTaxes = store.displayTaxes ?: false,
                displayDiscounts = store.displayDiscounts ?: false,
                displayPriceLabels = store.displayPriceLabels ?: false,
                displayExpressInvoice = store.displayExpressInvoice ?: false,
                mileageProgram = store.mileageProgram ?: "",
                galnevikPlusEnabled = store.galnevikPlusEnabled ?: false,
                extraCheckoutFieldsEnabled = store.extraCheckoutFieldsEnabled
                    ?: false,
                requestInvoiceEnabled = store.requestInvoiceEnabled ?: false,
                taxIdRequired = store.taxIdRequired ?: false,
                forms = store.forms.orEmpty(),
                hashableBins = store.hashableBins.orEmpty(),
                displayCatalogDeliveryTime = store.displayCatalogDeliveryTime
                    ?: false,
                storePickupEnabled = store.storePickupEnabled ?: false,
                cancelItemEnabled = store.cancelItemEnabled ?: false,
                returnItemEnabled = store.returnItemEnabled ?: false,
                showInstallmentsAmount = store.showInstallmentsAmount ?: false,
                storeCards = store.storeCards ?: false,
                displayEstimatedDelivery = store.displayEstimatedDelivery ?: false,
                invoicingEnabled = store.invoicingEnabled ?: false,
                couponsEnabled = store.couponsEnabled ?: false,
                orderTrackingEnabled = store.orderTrackingEnabled ?: false,
                sellerReviewsEnabled = store.sellerReviewsEnabled ?: false,
                fastCheckoutEnabled = store.fastCheckoutEnabled ?: false,
                fastLaneEnabled = store.fastLaneEnabled ?: false,
                algoliaAppId = store.algoliaAppId ?: "",
                algoliaApiKey = store.algoliaApiKey ?: "",
                algoliaSuggestionsIndex = store.algoliaSuggestionsIndex ?: "",
                rewardPointsEnabled = store.rewardPointsEnabled ?: false,
                showItemShippingEstimate = store.showItemShippingEstimate
                    ?: false,
                cmrRequestLink = store.cmrRequestLink ?: "",
                displayCellphonesAttributesTag = store.isDisplayCellphonesAttributesTag,
                isPaypalEnabled = store.paypalBillingAgreementEnabled
                    ?: false,
                showInstallmentsTotalInterestAmount = store.showInstallmentsTotalInterestAmount ?: false,
                orderSummaryWarnBankInterestsNotIncluded = store.orderSummaryWarnBankInterestsNotIncluded
                    ?: false,
                cmrPointsEnabled = store.cmrPointsEnabled ?: false,
                cmrPointsMyAccountEnabled = store.cmrPointsMyAccountEnabled
                    ?: false,
                cmrPointsCheckoutEnabled = store.cmrPointsCheckoutEnabled
                    ?: false,
                cmrPointsAutomaticRegistrationEnabled = store.cmrPointsAutomaticRegistrationEnabled
                    ?: false,
                catalogShippingEstimate = store.isCatalogShippingEstimateEnabled
                    ?: false,
                showOrderFinancingOffer = store.showOrderFinancingOffer ?: false,
                bankTransferEnabled = store.bankTransferEnabled ?: false,
                otpEnabled = store.isOtpEnabled,
                validateAccountOtpEnabled = store.isValidateAccountOtpEnabled,
                taxLessEventEnabled = store.isTaxlessEventAndroid,
                salesforceSupportContactApiEnabled = store.isSalesforceSupportContactApiEnabled,
                promotionalBannerEnabled = store.isPromotionalBannerEnabled,
                softUpdateModalEnabled = store.isSoftUpdateModalEnabled,
                salesRuleCampaign = store
                    .saleRuleCampaignList
                    .orEmpty(),
                addressNormalizationEnabled = store.isAddressNormalizationEnabled,
                priceRangeLabels = store.priceRangeLabels.orEmpty(),
                isNotificationsEnabled = store.isMobileNotificationsEnabled,
                couponsBySellerAndroidEnabled = store.isCouponsBySellerAndroidEnabled,
                isDisplayIsRecommendedGalnevikPdp = store.isDisplayIsRecommendedGalnevikPdp,
                isDisplayIsRecommendedGalnevikPlp = store.isDisplayIsRecommendedGalnevikPlp,
                showCategorySuggestionSearch = store.isSearchSuggestionsDisplayCategories,
                searchSuggestionsItemsWithCategories = store.searchSuggestionsItemsWithCategories,
                searchSuggestionsCategoriesPerItem = store.searchSuggestionsCategoriesPerItem
            )
        }

        // The StoreConfig returned here is the same instance that the DataStore now holds after
        // the write.
        return preferences
    }
}
