package analytics

/**
 * Events logged by name, without their own event data class; eventName is the name reported.
 */
enum class AnalyticsEvent(val eventName: String) {
    CLICK_BANNER("click_banner"),
    SELECT_ITEM("select_item"),
    CLICK_PRODUCT_SHIPPING_ESTIMATE("click_product_shipping_estimate"),
    CLICK_PRODUCT_INTERNATIONAL("click_international_badge"),
}
