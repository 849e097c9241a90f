package fragmentanalytics

/** Screen views reported through [FragmentAnalytics]; each carries the name that is reported. */
enum class AnalyticsEvent(val eventName: String) {
    VIEW_COUPON_PAGE("Coupons"),
}
