/*
 * Immutable data for a save-for-later analytics event: the event type plus the cart item involved.
 * toString embeds the item's own string form, so its output depends on CartItemEvent.toString.
 */
package app.action;

/**
 * Data sent through Save For Later events
 *
 */
public final class SaveForLaterEventData {
    public final AnalyticsEventType eventType;
    public final CartItemEvent saveForLaterProduct;

    public SaveForLaterEventData(AnalyticsEventType eventType, CartItemEvent saveForLaterProduct) {
        this.eventType = eventType;
        this.saveForLaterProduct = saveForLaterProduct;
    }

    @Override
    public String toString() {
        return "SaveForLaterEventData{" +
                "eventType=" + eventType +
                ", saveForLaterProduct=" + saveForLaterProduct +
                '}';
    }
}
