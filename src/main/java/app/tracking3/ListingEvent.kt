package app.tracking3

/**
 * Analytics events of the product list page, with the name each is reported under.
 */
enum class ListingEvent(val eventName: String) {
    VIEW_LISTING("view_item_list"),
    VIEW_PROMOTION("view_promotion"),
    SELECT_CONTENT("select_content"),
    APPLY_FILTERS("apply_filters"),
}
