/*
 * Listens on an EventBus for the app's tracking events and turns each one into an AppsFlyer in-app
 * event, which is a name plus a map of values. The constructor registers the instance. After that,
 * each @Subscribe method receives its own event type off the main thread: payment info, cart,
 * catalog, checkout, login, sale, signup and wishlist. A handler reads the order or product models
 * the event carries and builds a top-level map, often with a "product" list of per-item string
 * maps. It usually adds the currency from CountryInfo.currencies keyed by
 * AppUtils2.getCountryCode2(), then calls logEvent with the shared context and writes a debug
 * line. Every handler catches any exception and logs only its message, so a failed event is
 * dropped rather than rethrown to the bus.
 */
package app.tracking2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.galnevik.android.model.entities.ProductDetailModel;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.utils.GalnevikApplication;

import timber.log.Timber;

import app.action.AddPaymentInfoEventData;
import app.action.CartEventData;
import app.action.CatalogEventData;
import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.action.AnalyticsEventType;
import app.action.WishlistEventData;
import app.action.LoginEvent;
import app.action.SaleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.di.AppUtils;
import app.di.AppUtils2;

import app.config.CountryInfo;

/**
 * Forwards tracking bus events to AppsFlyer.
 */
public final class AppsFlyerTracker {
    /**
     * Log tag shared by all handlers; it is the simple class name, so it reads "AppsFlyerTracker".
     */
    public final String tag;
    /**
     * Application-wide context, taken from the static GalnevikApplication.appContext field, and
     * passed to every logEvent call.
     */
    public final Context context;

    /**
     * Registration is the only wiring step. If the bus is null, the error below is logged and no
     * handler in this class will ever receive an event.
     */
    public AppsFlyerTracker(final EventBus eventBus) {
        this.tag = AppsFlyerTracker.class.getSimpleName();
        this.context = GalnevikApplication.appContext;
        if (eventBus != null) {
            eventBus.register(this);
            return;
        }
        Timber.tag(this.tag).e("Tracking bus not initialized.");
    }

    /**
     * BACKGROUND mode keeps the map building and SDK call off the main thread. Note that this
     * handler has no null check on its argument: a null event fails at the field read and ends up
     * in the catch block.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackAddPaymentInfo(final AddPaymentInfoEventData addPaymentInfoEventData) {
        try {
            final OrderModel orderModel = addPaymentInfoEventData.orderModel;
            // The order, its information and its item map must all be present. Otherwise the
            // IllegalArgumentException at the bottom is thrown and logged as "No info to track".
            if (orderModel != null && orderModel.getOrderInformation() != null && orderModel.getOrderInformation().getItems() != null) {
                final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                final HashMap hashMap = new HashMap();
                // Items are read through AppUtils.nonNullMap, and each value is fetched again by
                // key inside the loop. The top-level map mixes string values with the List stored
                // under "product", which is why it is a raw HashMap.
                final Map nonNullMap = AppUtils.nonNullMap(orderModel.getOrderInformation().getItems());
                hashMap.put("payment_type", orderModel.getOrderInformation().getPaymentMethod());
                hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                if (nonNullMap.size() > 0) {
                    for (final Map.Entry entry : (Set<Map.Entry>) nonNullMap.entrySet()) {
                        final ProductOrderItemModel productOrderItemModel = (ProductOrderItemModel) nonNullMap.get(entry.getKey());
                        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
                        // A null item ends the whole method with a plain return, so nothing is
                        // logged for the order, not even the items already collected.
                        if (productOrderItemModel == null) {
                            return;
                        }
                        // Per-item values are all strings. For example, a line with subtotal 19.5
                        // and quantity 2 gives af_price "19.5" and af_quantity "2"; the price is
                        // the line subtotal, not the unit price.
                        hashMap2.put("af_price", String.valueOf(AppUtils.doubleOrZero(productOrderItemModel.getSubtotal())));
                        hashMap2.put("af_quantity", String.valueOf(productOrderItemModel.getQuantity()));
                        hashMap2.put("af_content_id", AppUtils2.getBaseSku(productOrderItemModel.getSku()));
                        // A null category name becomes "". A null category object throws, which is
                        // caught below and drops the event.
                        String name = productOrderItemModel.getCategory().getName();
                        if (name == null) {
                            name = "";
                        }
                        hashMap2.put("af_content_type", name);
                        list.add(hashMap2);
                    }
                }
                // "product" is stored even when the order has no items, in which case it is an
                // empty list. Compare trackCheckoutEvent, which adds the key only for a non-empty
                // item map.
                hashMap.put("product", list);
                AppsFlyerLib.getInstance().logEvent(this.context, "af_add_payment_info", hashMap);
                Timber.tag(this.tag).d("af_add_payment_info: " + hashMap);
                return;
            }
            throw new IllegalArgumentException("No info to track");
        }
        catch (Exception ex) {
            // The message is passed as an argument to the "%s" pattern rather than as the pattern
            // itself, so any percent signs in it are not read as format specifiers. A null message
            // is logged as an empty string.
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage != null ? localizedMessage : "";
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCartEvent(final CartEventData cartEventData) {
        // A null event is ignored silently here, unlike the handlers that throw "No info to
        // track".
        if (cartEventData == null) {
            return;
        }
        try {
            final OrderModel orderModel = cartEventData.orderModel;
            // Both cart branches need the order and its information, even though RemoveFromCart
            // reads its data from orderItem instead of the order.
            if (orderModel != null && orderModel.getOrderInformation() != null) {
                final HashMap hashMap = new HashMap();
                // A null eventType makes the enum switch throw a NullPointerException, which the
                // catch block logs.
                switch (cartEventData.eventType) {
                    case AddToCart: {
                        // The added line is looked up in the order's item map by the event's sku.
                        // A null item map throws here and is logged, and a missing sku triggers
                        // the explicit exception below.
                        final ProductOrderItemModel productOrderItemModel = orderModel.getOrderInformation().getItems().get(cartEventData.sku);
                        if (productOrderItemModel == null) {
                            throw new IllegalArgumentException("No product items to track");
                        }
                        hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                        // Unlike the per-item maps elsewhere, price and quantity go in as the
                        // model's own values, not as strings.
                        hashMap.put("af_price", productOrderItemModel.getUnitPrice());
                        hashMap.put("af_quantity", productOrderItemModel.getQuantity());
                        hashMap.put("af_content_id", AppUtils2.getBaseSku(productOrderItemModel.getSku()));
                        hashMap.put("item_name", productOrderItemModel.getName());
                        hashMap.put("af_content_type", productOrderItemModel.getCategory().getName());
                        AppsFlyerLib.getInstance().logEvent(this.context, "af_add_to_cart", hashMap);
                        Timber.tag(this.tag).d("af_add_to_cart: " + hashMap);
                        return;
                    }
                    case RemoveFromCart: {
                        // Removal uses the product detail the event carries, because the removed
                        // line may no longer be in the order. A null orderItem returns without
                        // logging.
                        final ProductDetailModel orderItem = cartEventData.orderItem;
                        if (orderItem == null) {
                            return;
                        }
                        hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                        hashMap.put("af_price", orderItem.getUnitPrice());
                        hashMap.put("af_quantity", orderItem.getQuantity());
                        hashMap.put("af_content_id", AppUtils2.getBaseSku(orderItem.getSku()));
                        hashMap.put("item_name", orderItem.getName());
                        hashMap.put("af_content_type", orderItem.getCategory().getName());
                        // The removal uses a custom event name without the "af_" prefix, while the
                        // add above uses the SDK-style "af_add_to_cart".
                        AppsFlyerLib.getInstance().logEvent(this.context, "remove_from_cart", hashMap);
                        Timber.tag(this.tag).d("remove_from_cart: " + hashMap);
                        return;
                    }
                    // Any other cart event type is ignored without logging.
                    default: {
                        return;
                    }
                }
            }
            return;
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage == null ? "" : localizedMessage;
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCatalogEvent(final CatalogEventData catalogEventData) {
        if (catalogEventData == null) {
            return;
        }
        try {
            // The product detail is read for both branches but only ViewProduct requires it. A
            // list view works with a null productDetailModel.
            final ProductDetailModel productDetailModel = catalogEventData.productDetailModel;
            final HashMap hashMap = new HashMap();
            switch (catalogEventData.eventType) {
                case ViewProduct: {
                    if (productDetailModel == null) {
                        throw new IllegalArgumentException("No product item to track");
                    }
                    hashMap.put("af_content_id", AppUtils2.getBaseSku(productDetailModel.getSku()));
                    hashMap.put("item_name", productDetailModel.getName());
                    hashMap.put("af_price", productDetailModel.getPrice());
                    hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                    // A null category throws inside the try, so a product without a category is
                    // never reported as viewed.
                    hashMap.put("af_content_type", productDetailModel.getCategory().getName());
                    AppsFlyerLib.getInstance().logEvent(this.context, "af_content_view", hashMap);
                    Timber.tag(this.tag).d("af_content_view: " + hashMap);
                    return;
                }
                case ViewItemList: {
                    final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                    String s;
                    // Missing list name and id are sent as "" so that both keys are always present
                    // in the event.
                    if (catalogEventData.categoryName == null) {
                        s = "";
                    }
                    else {
                        s = catalogEventData.categoryName;
                    }
                    hashMap.put("item_list_name", s);
                    final String categoryId = catalogEventData.categoryId;
                    String s2;
                    if ((s2 = categoryId) == null) {
                        s2 = "";
                    }
                    hashMap.put("item_list_id", s2);
                    hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                    // A null product list is read through AppUtils.nonNullList. Here af_content_id
                    // is the raw SKU from getSKU(), not passed through AppUtils2.getBaseSku as in
                    // the other handlers.
                    for (final ProductSummary productSummary : (List<ProductSummary>) AppUtils.nonNullList(catalogEventData.productSummaryModelList)) {
                        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
                        hashMap2.put("product_name", productSummary.getName());
                        hashMap2.put("af_content_id", productSummary.getSKU());
                        // For example, an actual price of 12.0 becomes af_price "12.0".
                        hashMap2.put("af_price", String.valueOf(productSummary.getActualPrice()));
                        list.add(hashMap2);
                    }
                    hashMap.put("product", list);
                    AppsFlyerLib.getInstance().logEvent(this.context, "af_list_view", hashMap);
                    Timber.tag(this.tag).d("af_list_view: " + hashMap);
                    return;
                }
                // Catalog event types other than the two above return without logging.
                default: {
                    return;
                }
            }
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage != null ? localizedMessage : "";
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCheckoutEvent(final CheckoutEventData checkoutEventData) {
        if (checkoutEventData == null) {
            return;
        }
        try {
            // A null eventType makes this switch throw, and the catch block logs it.
            switch (checkoutEventData.eventType) {
                case CheckoutStatus: {
                    // Only the Started action of a checkout status is sent. Any other action
                    // returns without logging.
                    if (checkoutEventData.action == CheckoutEvent.Started && checkoutEventData.orderModel != null && checkoutEventData.orderModel.getOrderInformation() != null && checkoutEventData.orderModel.getOrderInformation().getItems() != null) {
                        final HashMap hashMap = new HashMap();
                        final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                        // Items come from the same order path as trackAddPaymentInfo and are
                        // turned into the same per-item maps, with price from the subtotal and a
                        // "" category name when it is missing.
                        final Map nonNullMap = AppUtils.nonNullMap(checkoutEventData.orderModel.getOrderInformation().getItems());
                        hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                        if (nonNullMap.size() > 0) {
                            for (final Map.Entry entry : (Set<Map.Entry>) nonNullMap.entrySet()) {
                                final ProductOrderItemModel productOrderItemModel = (ProductOrderItemModel) nonNullMap.get(entry.getKey());
                                final HashMap<String, String> hashMap2 = new HashMap<String, String>();
                                // A null item aborts the method with a return, so no checkout
                                // event is sent for that order.
                                if (productOrderItemModel == null) {
                                    return;
                                }
                                hashMap2.put("af_price", String.valueOf(AppUtils.doubleOrZero(productOrderItemModel.getSubtotal())));
                                hashMap2.put("af_quantity", String.valueOf(productOrderItemModel.getQuantity()));
                                hashMap2.put("af_content_id", AppUtils2.getBaseSku(productOrderItemModel.getSku()));
                                String name = productOrderItemModel.getCategory().getName();
                                if (name == null) {
                                    name = "";
                                }
                                hashMap2.put("af_content_type", name);
                                list.add(hashMap2);
                            }
                            // "product" is set only inside the size check, so a checkout with an
                            // empty item map is logged with currency alone.
                            hashMap.put("product", list);
                        }
                        AppsFlyerLib.getInstance().logEvent(this.context, "af_initiated_checkout", hashMap);
                        Timber.tag(this.tag).d("af_initiated_checkout: " + hashMap);
                        return;
                    }
                    return;
                }
                case AddCoupon: {
                    // Null event fields are sent as "". coupon_description takes the event's
                    // errorMessage, af_coupon_code takes its categoryName, and the discount is
                    // productPrice through AppUtils.doubleOrZero, stored as a number rather than a
                    // string.
                    final HashMap hashMap3 = new HashMap();
                    String errorMessage;
                    if (checkoutEventData.errorMessage == null) {
                        errorMessage = "";
                    }
                    else {
                        errorMessage = checkoutEventData.errorMessage;
                    }
                    hashMap3.put("coupon_description", errorMessage);
                    hashMap3.put("coupon_discount", AppUtils.doubleOrZero(checkoutEventData.productPrice));
                    String categoryName;
                    if (checkoutEventData.categoryName == null) {
                        categoryName = "";
                    }
                    else {
                        categoryName = checkoutEventData.categoryName;
                    }
                    hashMap3.put("af_coupon_code", categoryName);
                    hashMap3.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                    AppsFlyerLib.getInstance().logEvent(this.context, "add_coupon", hashMap3);
                    Timber.tag(this.tag).d("add_coupon: " + hashMap3);
                    return;
                }
                // Checkout event types other than CheckoutStatus and AddCoupon are not tracked.
                default: {
                    return;
                }
            }
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage != null ? localizedMessage : "";
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackLogin(final LoginEvent loginEvent) {
        try {
            // Only successful logins are logged. A non-null event with success false falls through
            // to the else branch and leaves without logging or error.
            if (loginEvent != null && loginEvent.success) {
                String loginMethod;
                // A switch on a String throws a NullPointerException when provider is null; the
                // catch below logs it. Unknown providers map to "". For example, "gplus" is sent
                // as "Google".
                switch (loginEvent.provider) {
                    case "gplus": {
                        loginMethod = "Google";
                        break;
                    }
                    case "facebook": {
                        loginMethod = "Facebook";
                        break;
                    }
                    case "email": {
                        loginMethod = "Email";
                        break;
                    }
                    default: {
                        loginMethod = "";
                        break;
                    }
                }
                final HashMap hashMap = new HashMap();
                hashMap.put("method_login", loginMethod);
                // The "email" value is the result of AppUtils2.sha256Hex applied to the stored
                // username, not the login event's own data.
                hashMap.put("email", AppUtils2.sha256Hex(AppUtils.getStoredUsername()));
                hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
                AppsFlyerLib.getInstance().logEvent(this.context, "af_login", hashMap);
                Timber.tag(this.tag).d("af_login: " + hashMap);
            }
            else {
                // A null event is reported through the shared catch as "No info to track".
                if (loginEvent == null) {
                    throw new IllegalArgumentException("No info to track");
                }
            }
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage != null ? localizedMessage : "";
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSale(final SaleEvent saleEvent) {
        try {
            if (saleEvent == null) {
                throw new IllegalArgumentException("No info to track");
            }
            // There are no null checks past saleEvent, so a missing request, order, order
            // information, shipping address or item map throws here or below and the purchase is
            // not logged.
            final PlaceOrderRequestModel placeOrderRequest = saleEvent.placeOrderRequest;
            final HashMap hashMap = new HashMap();
            final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            final Map<String, ProductOrderItemModel> items = placeOrderRequest.getOrderModel().getOrderInformation().getItems();
            // Order id, payment method, city and revenue (the grand total) go in as their own
            // values, and each item becomes a string map in "product".
            hashMap.put("af_order_id", saleEvent.orderId);
            hashMap.put("af_currency", CountryInfo.currencies.get(AppUtils2.getCountryCode2()));
            hashMap.put("payment_method", placeOrderRequest.getOrderModel().getOrderInformation().getPaymentMethod());
            hashMap.put("af_city", placeOrderRequest.getOrderModel().getOrderInformation().getShippingAddress().getCity());
            hashMap.put("af_revenue", placeOrderRequest.getOrderModel().getOrderInformation().getGrandTotal());
            final Iterator<Map.Entry<String, ProductOrderItemModel>> iterator = items.entrySet().iterator();
            while (iterator.hasNext()) {
                // Unlike the checkout and payment handlers, a null item here throws. The shared
                // catch logs "No product items to track" instead of the method returning silently.
                final ProductOrderItemModel productOrderItemModel = items.get(iterator.next().getKey());
                if (productOrderItemModel != null) {
                    final HashMap<String, String> hashMap2 = new HashMap<String, String>();
                    // The sale uses the unit price per item, while the checkout and payment-info
                    // lists use the line subtotal.
                    hashMap2.put("af_price", String.valueOf(productOrderItemModel.getUnitPrice()));
                    hashMap2.put("af_quantity", String.valueOf(productOrderItemModel.getQuantity()));
                    // String.valueOf turns a null SKU or category name into the text "null" rather
                    // than "", so neither value fails on null here.
                    hashMap2.put("af_content_id", AppUtils2.getBaseSku(String.valueOf(productOrderItemModel.getSku())));
                    hashMap2.put("af_content_type", String.valueOf(productOrderItemModel.getCategory().getName()));
                    list.add(hashMap2);
                }
                else {
                    throw new IllegalArgumentException("No product items to track");
                }
            }
            hashMap.put("product", list);
            AppsFlyerLib.getInstance().logEvent(this.context, "af_purchase", hashMap);
            Timber.tag(this.tag).d("af_purchase: " + hashMap);
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage == null ? "" : localizedMessage;
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSimpleEvent(final AnalyticsEventType analyticsEventType) {
        try {
            switch (analyticsEventType) {
                case Signup: {
                    // Registration is sent with a null value map, so it carries no currency or
                    // other parameters.
                    AppsFlyerLib.getInstance().logEvent(this.context, "af_complete_registration", null);
                    Timber.tag(this.tag).d("af_complete_registration");
                    break;
                }
                // All other AnalyticsEventType values are consumed here without being tracked.
                default: {
                    break;
                }
            }
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage == null ? "" : localizedMessage;
            Timber.tag(this.tag).e("%s", array);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackWishlistEvent(final WishlistEventData wishlistEventData) {
        try {
            // A null event or a null eventType skips to the throw below and is logged as "No info
            // to track".
            if (wishlistEventData != null) {
                final CategoryNode categoryModel = wishlistEventData.categoryModel;
                final AnalyticsEventType eventType = wishlistEventData.eventType;
                if (eventType != null) {
                    String eventName;
                    switch (eventType) {
                        case AddToWishlist: {
                            eventName = "af_add_to_wishlist";
                            break;
                        }
                        case RemoveFromWishlist: {
                            eventName = "remove_from_wishlist";
                            break;
                        }
                        // Wishlist events with any other type leave eventName null, so the method
                        // returns without logging anything.
                        default: {
                            eventName = null;
                            break;
                        }
                    }
                    if (eventName != null) {
                        final HashMap hashMap = new HashMap();
                        // The product SKU is sent as it arrives on the event, without going
                        // through AppUtils2.getBaseSku.
                        hashMap.put("af_content_id", wishlistEventData.productSku);
                        // af_content_type is added only when a category is present and its name is
                        // non-empty. Otherwise the key is left out rather than sent as "".
                        if (categoryModel != null) {
                            String name = categoryModel.getName();
                            if (name == null) {
                                name = "";
                            }
                            if (!name.isEmpty()) {
                                hashMap.put("af_content_type", categoryModel.getName());
                            }
                        }
                        AppsFlyerLib.getInstance().logEvent(this.context, eventName, hashMap);
                        Timber.tag(this.tag).d(eventName + ": " + hashMap);
                    }
                    // Reached for both logged and skipped event types, which keeps them from
                    // hitting the "No info to track" throw below.
                    return;
                }
            }
            throw new IllegalArgumentException("No info to track");
        }
        catch (Exception ex) {
            final Object[] array = new Object[1];
            final String localizedMessage = ex.getLocalizedMessage();
            array[0] = localizedMessage != null ? localizedMessage : "";
            Timber.tag(this.tag).e("%s", array);
        }
    }
}
