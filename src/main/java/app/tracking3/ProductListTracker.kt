/*
 * Sends product-listing analytics events through CompositeTracker. Every event passes through
 * trackEvent, which adds screen_name from the mutable screenName and a fixed screen_class.
 * screenName starts empty, so it should be set before any tracking call. trackContentClick turns a
 * tapped content item into either a promotion-view event or a content-selection event.
 * trackFilters flattens the current filters and the sort order into a single APPLY_FILTERS event.
 */
package app.tracking3

import app.catalog2.ContentItem
import app.catalog2.SortOrder
import app.filter.BenefitType
import app.filter.FilterItem
import app.filter.MembershipProgram
import app.filter.Options
import app.filter.PriceFilter
import app.filter.RewardType
import app.filter.SingleOption
import app.filter.SwitchOption
import app.tracking.CompositeTracker
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData
import country.settings.Country

class ProductListTracker(
    val analytics: CompositeTracker,
    val country: Country,
    val indexingTracker: IndexingContext,
    val mapping: en_2
) {

    var screenName: String = ""

    var listingQuery: String = ""

    var extraParams: Map<String, Any?> = emptyMap()

    /**
     * Only PageContent actions are tracked; any other action sends nothing. Campaign pages send
     * VIEW_PROMOTION, using the content URL as both promotion and creative name and the image URL
     * as the slot. All other page data sends SELECT_CONTENT.
     */
    fun trackContentClick(contentItem: ContentItem) {
        val action = contentItem.action
        if (action is Action.PageContent) {
            val pageData = action.pageData
            val contentUrl = action.contentUrl
            if (pageData is PageData.Campaign) {
                trackEvent(
                    event = ListingEvent.VIEW_PROMOTION,
                    params = mapOf(
                        "promotion_id" to pageData.id,
                        "promotion_name" to contentUrl,
                        "creative_name" to contentUrl,
                        "creative_slot" to contentItem.image.url
                    )
                )
            } else {
                trackEvent(
                    event = ListingEvent.SELECT_CONTENT,
                    params = mapOf(
                        "content_type" to contentItem.type,
                        "item_id" to contentUrl
                    )
                )
            }
        }
    }

    fun trackEvent(
        event: ListingEvent,
        params: Map<String, Any?>
    ) {
        // Map plus lets the caller's entries win, so a caller key "screen_name" or "screen_class"
        // replaces the default value.
        analytics.trackEvent(
            name = event.eventName,
            params = mapOf("screen_name" to screenName, "screen_class" to "ProductListPage") +
                params
        )
    }

    /**
     * Each filter yields one key. linkedMapOf keeps insertion order, and a repeated key, such as
     * two BRAND filters, stays at its first position but takes the last value.
     */
    fun trackFilters(filters: List<FilterItem>, sortType: SortOrder) {
        val searchFilters = linkedMapOf<String, Any?>()
        filters.forEach { filter ->
            val (key, value) = when (filter) {
                is Options -> {
                    // Selected values are comma-joined: "a" and "b" give "a,b", and no selection
                    // gives an empty string.
                    val value = filter.options.filter { it.isSelected }.joinToString(",") { it.value }
                    when (filter.type) {
                        // OTHER and INSTALLMENTS use the filter's own key, while BRAND always goes
                        // under brand_filters.
                        BenefitType.OTHER, BenefitType.INSTALLMENTS -> filter.key to value
                        BenefitType.BRAND -> "brand_filters" to value
                    }
                }
                is PriceFilter -> {
                    val (min, max) = filter.selectedValue
                    // toLong truncates the fraction. For example, 10.9 and 250.0 become "10-250".
                    val priceRange = "${min.toFloat().toLong()}-${max.toFloat().toLong()}"
                    "price_filters" to priceRange
                }
                is SwitchOption -> {
                    // Switch filters report a Boolean, unlike the other filters, which report
                    // strings.
                    val enabled = filter.isSelected
                    when (filter.type) {
                        MembershipProgram.GALNEVIK_PLUS -> "galnevik_plus" to enabled
                        MembershipProgram.LIGHTHOUSE -> "lighthouse" to enabled
                    }
                }
                is SingleOption -> {
                    // Only the first selected option counts.
                    val option = filter.options.firstOrNull { it.isSelected }
                    when (filter.type) {
                        // This is true only when the selected option is "NATIONAL", and false for
                        // "INTERNATIONAL", "BOTH" or when nothing is selected.
                        RewardType.SHIPMENT -> "only_domestic_shipping" to (option?.value == "NATIONAL")
                        // With nothing selected, DISCOUNT and QUALIFICATION report an empty string
                        // rather than omitting the key.
                        RewardType.DISCOUNT -> "special_price_discount" to (option?.value ?: "")
                        RewardType.QUALIFICATION -> "average_rating" to (option?.value ?: "")
                    }
                }
            }
            searchFilters[key] = value
        }
        val sortOrder = when(sortType) {
            SortOrder.RELEVANCE -> "relevance"
            SortOrder.LOWER_PRICE -> "price_asc"
            SortOrder.HIGHER_PRICE -> "price_desc"
        }
        // order_by and applied are added after the filter entries, so they replace any filter with
        // the same key. applied is always "used".
        trackEvent(
            event = ListingEvent.APPLY_FILTERS,
            params = searchFilters + mapOf(
                "order_by" to sortOrder,
                "applied" to "used"
            )
        )
    }
}
