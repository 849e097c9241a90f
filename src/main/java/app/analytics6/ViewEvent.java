/*
 * Pairs each screen-view or click constant with a fixed name string. The constructor sets it once
 * and getEventName returns it; the last two constants use CLICK_ names but are read the same way.
 */
package app.analytics6;

import org.jetbrains.annotations.NotNull;

public enum ViewEvent {

    VIEW_FAVORITES("Wishlist"),
    VIEW_CHOOSE_COLLECTION("Collection Choose"),
    VIEW_COLLECTION_DETAIL("Collection Detail"),
    VIEW_EDIT_COLLECTION("Collection Edit"),
    VIEW_DAILY_CHECK_IN("Daily Check In"),
    VIEW_CLICK_CATEGORY("Click Category"),
    CLICK_COUPON("Click Coupon"),
    CLICK_PRODUCT_CAROUSEL("Click Product Carousel");

    @NotNull
    private final String eventName;

    ViewEvent(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return eventName;
    }
}
