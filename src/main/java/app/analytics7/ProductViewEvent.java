/*
 * Lists the product rating, review and user-review screen views, each with a fixed display string
 * that callers read through getEventName when labelling analytics events.
 */
package app.analytics7;

import org.jetbrains.annotations.NotNull;

public enum ProductViewEvent {
    VIEW_PRODUCT_RATING("Product Rating"),
    VIEW_PRODUCT_REVIEW("Product Review Write"),
    VIEW_PRODUCT_REVIEW_SUCCESS("Product Review Success"),
    VIEW_USER_REVIEWS("User Reviews"),
    VIEW_USER_REVIEW_DETAIL("User Review Detail");

    @NotNull
    private final String eventName;

    ProductViewEvent(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return eventName;
    }
}
