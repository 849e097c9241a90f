/*
 * Converts catalog search responses into ProductItem display models. mapCatalogResponse picks the
 * original search result or, failing that, the did-you-mean result, reads the sales-season image
 * from its filters and hands the products to toProducts. toProducts maps each ProductModel field
 * by field with defaults for missing values. It gates some flags on StoreConfig switches, formats
 * prices through formatPrice, and asks a caller-supplied lookup for a shipping estimate keyed by
 * simple SKU.
 */
package app.plp.mapper

import android.net.Uri
import app.catalog2.FilterType
import app.catalog2.Image
import app.catalog2.Loaded
import app.catalog2.Price
import app.catalog2.PriceInfo
import app.catalog2.ProductItem
import app.catalog2.ReviewInfo
import app.catalog2.SearchCleared
import app.catalog2.SearchSubmitted
import app.catalog2.SellerInfo
import app.catalog2.ShippingEstimate
import app.catalog2.Sponsored
import app.common.NumberFormatter
import app.common.TagList
import app.input.MultiLambda
import app.store.StoreConfig
import com.galnevik.android.modules.plp.data.models.CatalogResponseModel
import com.galnevik.android.modules.plp.data.models.ProductModel
import com.galnevik.android.modules.plp.data.models.SearchResponse
import com.galnevik.android.modules.plp.data.models.ShippingEstimateModel
import money.CurrencyParser
import serialization.CouponInfo

/**
 * searchConfig may be null; in that case no product gets the seller-coupon tag.
 */
class ProductMappings(
    private val priceFormatter: CurrencyParser,
    private val store: StoreConfig,
    private val searchConfig: CouponInfo?
) {
    fun formatPrice(price: Double): Price {
        with(priceFormatter) {
            // The display string is formatted as the app's other prices, while amount keeps the raw
            // Double.
            val value = NumberFormatter.format(price, 2)
            return Price(
                amount = price,
                formattedAmount = value
            )
        }
    }

    /**
     * Output keeps the input order and size. A non-empty lightHouseImage replaces every product's
     * own lighthouse image URL, and the default shipping lookup delegates to a shared lambda.
     */
    fun toProducts(
        products: List<ProductModel>,
        lightHouseImage: String = "",
        getShippingEstimate: (String) -> ShippingEstimateModel? = { MultiLambda.STRING_NULL_MAPPER!!.invoke(it) as ShippingEstimateModel? }
    ) = products.map { product ->
        val cmrPrice = product.promotionalPrices?.find { prize ->
            prize.name == "cmr"
        }?.amount

        // The recommended flag counts only when the store switch is on; a null product flag counts
        // as false.
        val recommendedGalnevikEnabled = if (store.isDisplayIsRecommendedGalnevikPlp)
            (product.isRecommendedGalnevik ?: false)
        else
            false

        // Tax-less prices need both the store switch and the product's own flag.
        val taxLessEnabled = store.isTaxLessEventEnabled &&
                (product.taxlessEvent ?: false)

        // Any product with advertisement information becomes sponsored, even with a missing id
        // (empty string) or position (0); only a null block gives Sponsored.EMPTY.
        val sponsored = product.advertisementInformation?.let {
            val advertiseId = it.adId ?: ""
            val advertisePosition = it.adPosition ?: 0
            Sponsored(advertiseId, advertisePosition)
        } ?: Sponsored.EMPTY

        // Sponsored items use the sponsor id. Other items use skuSimple, or, when that is null or
        // blank, the sku plus the current time in milliseconds: sku "A1" gives "A1-" followed by
        // the millis, and a null sku gives "null-" followed by the millis, so such ids differ
        // between calls.
        val sponsorId = if (sponsored != Sponsored.EMPTY) {
            sponsored.sponsorId
        } else {
            if (product.skuSimple.isNullOrBlank())
                "${product.sku}-${System.currentTimeMillis()}"
            else
                product.skuSimple
        }

        //general data
        val name = product.name ?: ""
        val brand = product.brand?.name ?: ""
        // The slug is the last path segment, so "/product/123/name" gives "name"; it is empty when
        // the path is null or has no segments.
        val url = product.path?.let {
            Uri.parse(it)
                .pathSegments?.lastOrNull() ?: ""
        } ?: ""

        //price information
        val previousPrice =
            product.previousPrice?.let { formatPrice(it) } ?: Price.ZERO

        val actualPrice =
            product.actualPrice?.let { formatPrice(it) } ?: Price.ZERO

        // The special price is the amount of the promotional price named "cmr", and Price.ZERO
        // when there is none.
        val bestPrice =
            cmrPrice?.let { formatPrice(it) } ?: Price.ZERO

        val installmentText =
            product.consumableUnitPriceMessage ?: ""

        val discount =
            product.percentageOff ?: 0.0

        // When tax-less is off, both tax-less prices are Price.ZERO even if the product carries
        // them.
        val taxLessPreviewPrice = if (taxLessEnabled)
            product.taxlessEventPreviousPrice?.let { formatPrice(it) } ?: Price.ZERO
        else
            Price.ZERO

        val taxLessPrice = if (taxLessEnabled)
            product.taxlessEventOriginalPrice?.let { formatPrice(it) } ?: Price.ZERO
        else
            Price.ZERO

        val priceInformation =
            PriceInfo(
                original = previousPrice,
                actual = actualPrice,
                specialPrice = bestPrice,
                taxLessPreviousPrice = taxLessPreviewPrice,
                taxLessOfferPrice = taxLessPrice,
                pricePerUnit = installmentText,
                discountPercentage = discount
            )

        //stock information
        val hasStock = product.stock?.let { quantity ->
            quantity.toInt() > 0
        } ?:
            !(product.isOutOfStock ?: false)

        //review information
        val reviewsQuantity = product.reviewsQuantity ?: 0
        val averagePoint = product.averagePoint ?: 0.0f
        val review = ReviewInfo(reviewsQuantity, averagePoint)

        //seller
        val sellerId = product.seller?.id ?: 0
        val sellerName = product.seller?.name ?: ""
        val seller = SellerInfo(sellerId, sellerName)

        // The lighthouse image shows only for a flagged product without the active recommended
        // badge, so the two never appear together.
        val showLighthouse = (product.lighthouse == true) && !recommendedGalnevikEnabled

        val lowerLeftImage =
            if (showLighthouse) Image(
                url = lightHouseImage.ifEmpty { product.lighthouseImageUrl ?: "" },
                contentDescription = ""
            )
            else Image.EMPTY

        //shipping estimate
        val shippingEstimate = when (val estimate = getShippingEstimate(product.skuSimple ?: "")) {
            // No lookup result gives SearchSubmitted, and a result with a null or empty message
            // gives SearchCleared. Only a non-empty message yields Loaded, with the days range
            // defaulting to 0.
            null -> SearchSubmitted.INSTANCE
            else -> {
                if (estimate.message.isNullOrEmpty()) SearchCleared.INSTANCE
                else Loaded(
                    ShippingEstimate(
                        message = estimate.message,
                        deliveryDaysRange = estimate.deliveryDaysRange ?: 0
                    )
                )
            }
        }

        //filter types
        val filterTypes = mutableListOf<FilterType>()
        // Only an explicit true adds a tag, and a null flag counts as not set. Plus needs level
        // exactly 1, and refurbished needs this exact condition string.
        if (product.imported == true)
            filterTypes.add(FilterType.INTERNATIONAL)
        if (product.isAlcohol == true)
            filterTypes.add(FilterType.ALCOHOL)
        if (product.hasFreeShipping == true)
            filterTypes.add(FilterType.FREE_SHIPPING)
        if (product.galnevikPlusLevel == 1)
            filterTypes.add(FilterType.GALNEVIK_PLUS)
        if (product.conditionType == "Reacondicionado")
            filterTypes.add(FilterType.REFURBISHED)

        // The seller-coupon tag needs the simple SKU in the coupon config's SKU list and the store
        // switch on. A null SKU, config or list gives false.
        val sellerCoupon = product.skuSimple?.let { sellerSku ->
            searchConfig?.skus?.any { couponSku -> couponSku == sellerSku && store.couponsBySellerAndroidEnabled }
        } ?: false

        if (sellerCoupon)
            filterTypes.add(FilterType.COUPON_BY_SELLER)

        // Tags pass through a set before TagList.from, so order and duplicates from the list above
        // are not kept.
        ProductItem(
            id = sponsorId,
            name = name,
            brandName = brand,
            image = Image(
                url = product.image ?: "",
                contentDescription = product.name ?: ""
            ),
            slug = url,
            sku = product.sku ?: "",
            skuSimple = product.skuSimple ?: "",
            isFavorite = product.inWishLists ?: false,
            hasStock = hasStock,
            hasFastShipping = product.hasFastShipping ?: false,
            maxNoFeeInstallments = product.maxInstallmentsNoFee ?: 0,
            priceInfo = priceInformation,
            review = review,
            seller = seller,
            sponsored = sponsored,
            lightHouseImage = lowerLeftImage,
            shippingEstimate = shippingEstimate,
            tags = TagList.from(filterTypes.toSet()),
            isRecommendedGalnevik = recommendedGalnevikEnabled
        )
    }

    companion object {
        /**
         * Reads imageUrl from the "in_sales_season_campaign" filter. A missing key, a non-object
         * value or a failing conversion gives an empty string, because runCatching turns any
         * exception into null.
         */
        fun getSalesSeasonImageUrl(response: SearchResponse): String {
            return runCatching {
                val salesSeason = response.filters?.get("in_sales_season_campaign")
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject

                salesSeason?.get("imageUrl")?.asString
            }.getOrNull() ?: ""
        }
    }

    /**
     * Falls back to the did-you-mean result when the original is null; the sales image and
     * products then both come from that fallback.
     */
    fun mapCatalogResponse(model: CatalogResponseModel, getShippingEstimate: (String) -> ShippingEstimateModel?): List<ProductItem> {
        var response = model.searchResult?.original

        if (model.searchResult == null || response == null) {
            response = model.searchResult?.didYouMean
        }

        // Only a SearchResponse carries the sales-season filters. Otherwise the URL stays empty
        // and products keep their own lighthouse images.
        val responseSales = response as? SearchResponse
        val salesSeasonUrl = responseSales?.let { getSalesSeasonImageUrl(it) } ?: ""
        val products = response?.products


        // No response or no products gives an empty list rather than an error.
        return if (products != null) {
            toProducts(products,
                lightHouseImage = salesSeasonUrl,
                getShippingEstimate = getShippingEstimate
            )
        } else {
            emptyList()
        }
    }
}
