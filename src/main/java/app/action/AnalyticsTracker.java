package app.action;

import android.net.Uri;

import com.galnevik.android.model.order.OrderModel;

import content.ClickedContentModel;
import deeplink.ActionItemBinding;
import events.PageLoadingState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import app.events.LinkEvent;

/**
 * The app's one entry point for analytics. Each call builds the event and posts it on the event
 * bus, where the trackers that GalnevikApplication creates (Firebase, the hit tracker, the
 * personalization SDK, Segment, AppsFlyer, Adjust) pick up the events they subscribe to.
 */
public final class AnalyticsTracker {

    public static final AnalyticsTracker instance = new AnalyticsTracker();

    /**
     * The bus the trackers subscribe to (the default bus, StoreSessionCache's logger). Screens post
     * events that need no building straight on it.
     */
    public final EventBus eventBus = EventBus.getDefault();

    /** The name of the screen last set by a host screen. */
    public String screenTag;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    /** Posts an event that is already built. */
    public void track(Object event) {
        eventBus.post(event);
    }

    /** A screen view, with no page context: the screen becomes the current one that the events report. */
    public void trackScreen(String screenName) {
        action.ScreenTracker.getInstance().enter(screenName);
        eventBus.post(new PageViewEvent(screenName, null));
    }

    /** A page view with its context: "cart" with the cart's items. */
    public void setProperty(String pageName, JSONArray products) {
        eventBus.post(new PageViewEvent(pageName, products));
    }

    /** A category page view with its context (title, path and page type). */
    public void trackCategory(String pageName, JSONArray context) {
        eventBus.post(new PageViewEvent(pageName, context));
    }

    /** A product page view with its context (the shown product's SKU). */
    public void trackProductView(String pageName, JSONArray products) {
        eventBus.post(new PageViewEvent(pageName, products));
    }

    /** A page started or finished loading. */
    public void track(PageLoadingState state, String pageName) {
        eventBus.post(new PageLoadingEvent(state, pageName));
    }

    /** An event with no data of its own (Logout, FirstSession...). */
    public void trackEvent(AnalyticsEventType eventType) {
        eventBus.post(eventType);
    }

    /** A tap on a form or button: section, action and the element's label. */
    public void trackEvent(String section, String action, String element) {
        eventBus.post(new UserInteractionEventData(AnalyticsEventType.UserInteraction, section, action, element));
    }

    /** The end of an e-mail sign-in. */
    public void trackEvent(String provider, String user, boolean success) {
        eventBus.post(new LoginEvent(provider, user, success));
    }

    /** The end of a social sign-in. */
    public void trackSocialLogin(String provider, String user, boolean success) {
        eventBus.post(new LoginEvent(provider, user, success));
    }

    /** A checkout step that only has a name ("Paypal_Rest_Api"). */
    public void trackEvent(String element) {
        CheckoutEventData event = new CheckoutEventData();
        event.eventType = AnalyticsEventType.CheckoutStatus;
        event.element = element;
        eventBus.post(event);
    }

    /** A coupon added to or removed from the order, with its discount and description. */
    public void trackEvent(AnalyticsEventType eventType, String couponCode, double discount, String description) {
        CheckoutEventData event = new CheckoutEventData();
        event.eventType = eventType;
        event.couponCode = couponCode;
        event.productPrice = discount;
        event.section = description;
        eventBus.post(event);
    }

    public void track(AnalyticsEventType eventType, String couponCode, double discount, String description) {
        trackEvent(eventType, couponCode, discount, description);
    }

    /** The payment method chosen in checkout. */
    public void trackPayment(String paymentMethod) {
        CheckoutEventData event = new CheckoutEventData();
        event.eventType = AnalyticsEventType.SetPaymentMethod;
        event.paymentMethod = paymentMethod;
        eventBus.post(event);
    }

    public void trackPaymentMethod(String paymentMethod) {
        trackPayment(paymentMethod);
    }

    /** A product added to the cart; order is the cart after the change. */
    public void trackAddToCart(String sku, int quantity, OrderModel order) {
        eventBus.post(new CartEventData(AnalyticsEventType.AddToCart, sku, quantity, order, null));
    }

    /** A quantity change in the cart put back after the server refused it. */
    public void trackRollback(String sku, int quantity, OrderModel order) {
        eventBus.post(new CartEventData(AnalyticsEventType.UpdateCart, sku, quantity, order, null));
    }

    /** Buy now on a product page, before its order is placed: the product's SKU, with no order yet. */
    public void trackBuyNow(String sku) {
        eventBus.post(new CartEventData(AnalyticsEventType.BuyNow, sku, 1, null, null));
    }

    /**
     * A page of a product list, a ViewListing: a search (searchTerm set) or a category (none), as
     * the trackers tell them apart. path is the category tree's path (its CategoryNode entries,
     * which the listing trackers read).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void trackProductList(String title, String searchTerm, ArrayList<?> products, int totalItems,
                                 List<?> path, int pageType, String categoryId) {
        eventBus.post(new CatalogEventData(AnalyticsEventType.ViewListing, searchTerm, title, categoryId, null, products, 1, (List) path, totalItems));
    }

    /** A tap on CMS content (banner, carousel, cell). */
    public void trackClick(ClickedContentModel content) {
        eventBus.post(new TrackerHolder(content));
    }

    public void trackContentClick(ClickedContentModel content) {
        trackClick(content);
    }

    /** The app was opened from a push notification. */
    public void trackPushOpen() {
        eventBus.post(AnalyticsEventType.PushNotificationClicked);
    }

    /** The app was opened from a deep link; the link's path names it. */
    public void trackDeepLink(ActionItemBinding item, ActionItemBinding utmItem, Uri uri) {
        eventBus.post(AnalyticsEventType.Deeplink);
        eventBus.post(new LinkEvent(uri, item != null && item.path != null ? item.path : ""));
    }
}
