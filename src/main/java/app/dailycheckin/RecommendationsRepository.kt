/*
 * Requests personalized recommendations for a SKU, width and index from the catalog service and
 * maps each returned product to a RelatedProduct. Null arguments are sent as empty strings, and
 * missing product fields become empty strings or zero, so the mapping never yields nulls.
 */
package app.dailycheckin

import app.checkin.domain.RecommendationsSource
import app.checkin.model.Personalization
import app.checkin.model.RelatedProduct
import app.coroutines.CoroutineUtils
import cards.CardBrandDetector
import com.galnevik.android.model.catalog.DyMetadata
import com.galnevik.android.modules.dailycheckin.data.models.PersonalizedRecommendationsRequest
import com.galnevik.android.modules.dailycheckin.data.source.CatalogApiService
import java.io.IOException

internal class RecommendationsRepository(private val service: CatalogApiService, private val catalogConfig: DyMetadata?, private val mappings: CardBrandDetector) : RecommendationsSource {

	@Throws(IOException::class)
	override suspend fun fetchRecommendations(itemSku: String?, width: String?, index: String?): List<RelatedProduct> {
		val products = CoroutineUtils.execute {
			val request = PersonalizedRecommendationsRequest(index.orEmpty(), itemSku.orEmpty(), width.orEmpty(), catalogConfig)
			service.getPersonalizedRecommendations(request)
		}
		return products.map {
			// The slug prefers the "product" entry of slugs, then slug, and falls back to an empty
			// string.
			val slug = it.slugs?.get("product") ?: it.slug ?: ""
			val name = it.title ?: ""
			val image = if (it.image?.startsWith("http") == true) it.image
			else if (it.image == null) "" else "https:" + it.image
			val brand = it.brand ?: ""
			val stock = it.stock?.toInt() ?: 0
			// A discount needs both a positive percentage and an original price above the current
			// price: 20, 100 and 80 give true, while 20, 80 and 80 give false.
			val isBestDiscount = (it.percentageOff ?: 0.0).toDouble() > 0.0 &&
				(it.originalPrice ?: 0.0).toDouble() > (it.price ?: 0.0).toDouble()
			val price = (it.price ?: 0.0).toDouble()
			// Only the first promotional price named "cmr" counts, and if there is none the value
			// is 0.0.
			val cmrPrice = (it.promotionalPrices?.firstOrNull { price -> price.name == "cmr" })?.amount ?: 0.0
			val discountPrice = (it.originalPrice ?: 0.0).toDouble()
			val discountPercentage = it.percentageOff ?: 0
			val rating = it.averagePoint ?: 0
			val measureLabel = it.consumableUnitPriceMessage ?: ""
			val personalizationMetadata = Personalization(recommendationId = it.personalization?.recommendationId
				?: "", decisionId = it.personalization?.decisionId
				?: "", variationId = it.personalization?.variationId?.toInt()
				?: 0)
			val sku = it.sku ?: ""
			// hasStock is true only for a positive stock count, and a missing stock counts as
			// zero.
			RelatedProduct(sku = sku,
				name = name,
				slug = slug,
				brand = brand,
				image = image,
				hasStock = stock > 0,
				hasDiscount = isBestDiscount,
				price = price,
				cmrPrice = cmrPrice,
				originalPrice = discountPrice,
				percentageOff = discountPercentage,
				averageStars = rating,
				consumablePriceMessage = measureLabel,
				personalization = personalizationMetadata)
		}
	}
}
