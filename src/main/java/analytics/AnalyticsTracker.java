/*
 * Turns app events posted on a greenrobot EventBus into Firebase Analytics events. Each @Subscribe
 * method takes one event type, copies its fields into a Bundle and logs it under a fixed event
 * name. Building the tracker registers it on the bus and stores the FirebaseAnalytics instance in
 * a static field that every handler reads. Many events also carry the current and previous screen
 * names, read from the ScreenTracker singleton when the handler runs, and money events add a
 * currency code looked up for the current country. Static helpers turn cart maps, product lists
 * and category sections into per-item Bundles, and valueOrNull replaces null or empty strings with
 * the text Null.
 */
package analytics;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.entities.ProductDetailModel;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.ProductSummary;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.order.CancellableOrder;
import com.galnevik.android.utils.GalnevikApplication;

import app.action.AddPaymentInfoEventData;
import app.action.CancellationEvent;
import app.action.CartEventData;
import app.action.CatalogEventData;
import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.action.ContentEventData;
import app.action.HomeBannerClickEvent;
import app.action.HomeBannerViewEvent;
import app.action.IdentifierHolder;
import app.action.LoginEvent;
import app.action.MenuOptionClickEvent;
import app.action.PageConfigurationEvent;
import app.action.PageViewEvent;
import app.action.PushNotificationEvent;
import app.action.ReviewsEvent;
import app.action.SaleEvent;
import action.ScreenTracker;
import app.action.ShareProductEvent;
import app.action.SignUpEventData;
import app.action.TabViewData;
import app.action.AnalyticsEventType;
import app.action.ScreenNameHolder;
import app.action.UserInteractionEventData;
import app.action.WishlistEventData;

import app.core.EventNameMap;

import app.config.CountryInfo;

import app.events.TextEvent;
import app.events.QueryEvent;
import app.events.TokenEvent;
import app.events.IdEvent;
import app.events.NameEvent;
import app.events.CountrySelectionEvent;
import app.events.LinkEvent;
import app.events.MapFlagEvent;

import app.di.AppUtils;
import app.di.AppUtils2;

import bundles.BundleFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.product.CategorySection;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * There is no per-instance state. Every handler reads the static analytics field and the
 * ScreenTracker singleton, so two trackers registered on the same bus would each receive every
 * event and log it twice.
 */
public final class AnalyticsTracker {
    /**
     * A static lookup from a query string to an event name, read only by trackClickOnMenuAbTest.
     * When get returns null for a query, that handler logs nothing.
     */
    public static final EventNameMap eventNames = new EventNameMap(1);

    /**
     * Set by the constructor and read by every handler and by logEvent. It stays null until the
     * first tracker is built, and each new tracker assigns it again. The static build helpers
     * never touch it.
     */
    public static FirebaseAnalytics analytics;

    /**
     * A null bus is accepted. The tracker then receives no bus events, but it still sets the
     * static analytics field, so logEvent works.
     */
    public AnalyticsTracker(final EventBus eventBus) {
        Objects.toString(eventBus);

        if (eventBus != null) {
            // Registering makes each @Subscribe method below a receiver for its parameter type.
            // With ThreadMode.BACKGROUND, EventBus calls a handler on the posting thread when that
            // is not the main thread. Otherwise it uses its single background thread, delivering
            // one event after another.
            eventBus.register(this);
        }

        // FirebaseAnalytics.getInstance returns one shared instance per process, so every tracker
        // ends up storing the same object here.
        analytics = FirebaseAnalytics.getInstance(GalnevikApplication.appContext);
        analytics.toString();
    }

    /**
     * Builds the category keys from the first four sections of a category. The counter goes up
     * before the key is built, so the first section is written as "item_category2" and the fourth
     * as "item_category5". Returns null when the model is null, has no sections, or throws.
     */
    public static Bundle buildCategoryBundle(final CategoryNode categoryModel) {
        try {
            Bundle bundle = null;

            if (categoryModel != null &&
                categoryModel.getSections() != null
                && categoryModel.getSections().size() > 0) {
                bundle = new Bundle();

                int i = 0;

                for (CategorySection categorySection : categoryModel.getSections()) {
                    // The counter starts at 1 for the first section. Once it passes 4 the loop
                    // stops, so at most four sections are written. A fifth section would make the
                    // counter 5 and break out of the loop.
                    if (++i > 4) {
                        break;
                    }

                    // URL keys are copied as they are, without valueOrNull, so a null key is
                    // stored as null under its item_categoryN name.
                    bundle.putString("item_category" + (i + 1), categorySection.getUrlKey());
                }
            }

            return bundle;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return null;
    }

    /**
     * Turns each cart entry into one item Bundle, in the map's iteration order. It serves the
     * begin_checkout, add_payment_info, view_cart, add_to_cart, remove_from_cart and purchase
     * events. An empty map returns null, and so does a null map, because size() throws and the
     * catch falls through to the final return. A single entry with a null model, category, brand
     * or seller also throws, so the whole array is dropped and the caller logs nothing.
     */
    public static Bundle[] buildCartItemBundles(
        final Map<String, ProductOrderItemModel> items) {
        try {
            if (items.size() > 0) {
                int i = 0;

                // The array is sized to the map, and the loop visits each entry once, so every
                // slot is filled by the time the array is returned.
                final Bundle[] bundles = new Bundle[items.size()];

                for (Map.Entry<String, ProductOrderItemModel> entry : items.entrySet()) {
                    final ProductOrderItemModel productOrderItemModel =
                        items.get(entry.getKey());

                    final Bundle bundle = new Bundle();

                    bundle.putString("item_id", valueOrNull(
                        AppUtils2.getBaseSku(productOrderItemModel.getSku())));

                    bundle.putString("item_name", valueOrNull(productOrderItemModel.getName()));

                    // The category is dereferenced here before buildCategoryBundle sees it. That
                    // helper accepts a null category, but a null one here ends the whole method
                    // with null.
                    bundle.putString("item_category",
                        valueOrNull(productOrderItemModel.getCategory().getName()));

                    bundle.putString("item_brand",
                        valueOrNull(productOrderItemModel.getBrand().getName()));

                    // price carries the line subtotal from getSubtotal, and quantity is logged
                    // beside it as a separate long.
                    bundle.putDouble("price", productOrderItemModel.getSubtotal());
                    bundle.putString("item_variant", valueOrNull(productOrderItemModel.getVariation()));

                    bundle.putLong("quantity", productOrderItemModel.getQuantity());

                    bundle.putString("affiliation",
                        valueOrNull(productOrderItemModel.getSeller().getName()));

                    // Adds item_category2 to item_category5 from the first four category sections,
                    // next to the plain item_category name. When the helper returns null, only
                    // item_category is present.
                    final Bundle categoryBundle = buildCategoryBundle(
                        productOrderItemModel.getCategory());

                    if (categoryBundle != null) {
                        bundle.putAll(categoryBundle);
                    }

                    bundles[i++] = bundle;
                }

                return bundles;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return null;
    }

    /**
     * Builds one item Bundle per product for the select_item and view_item_list events and copies
     * the list id and name into every item. A null list throws at size() and an empty list skips
     * the loop, and both return null. A product with a null brand or seller throws and drops the
     * whole array.
     */
    public static Bundle[] buildCatalogItemBundles(
        final String listId,
        final String listName,
        final List<ProductSummary> products) {
        try {
            if (products.size() > 0) {
                int i = 0;

                final Bundle[] bundles = new Bundle[products.size()];

                for (ProductSummary product : products) {
                    final Bundle bundle = new Bundle();

                    bundle.putString("item_id", valueOrNull(product.getSkuSimple()));
                    bundle.putString("item_name", valueOrNull(product.getName()));

                    bundle.putString("item_brand",
                        valueOrNull(product.getBrand().getName()));

                    // price is the product's actual price. No quantity, variant or category keys
                    // are written for catalog items.
                    bundle.putDouble("price", product.getActualPrice());

                    bundle.putString("affiliation",
                        valueOrNull(product.getSeller().getName()));

                    // The list id and name go in as given, without valueOrNull, so null values
                    // stay null in each item.
                    bundle.putString("item_list_id", listId);
                    bundle.putString("item_list_name", listName);

                    bundles[i++] = bundle;
                }

                return bundles;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return null;
    }

    /**
     * This method and trackCartEvent both take CartEventData, so EventBus hands every cart event
     * to both. This one acts only on BeginCheckout, which trackCartEvent leaves to its default
     * branch. Any other type does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void beginCheckout(final CartEventData eventData) {
        final Bundle bundle = new Bundle();

        if (AnalyticsEventType.BeginCheckout == eventData.eventType) {
            final OrderModel orderModel = eventData.orderModel;

            if (orderModel != null) {
                try {
                    if (orderModel.getOrderInformation() != null &&
                        orderModel.getOrderInformation().getItems() != null) {
                        final Bundle[] bundles =
                            buildCartItemBundles(orderModel.getOrderInformation().getItems());

                        // Null means the cart was empty or an item could not be converted. In
                        // either case no begin_checkout event is sent.
                        if (bundles != null) {
                            bundle.putString(
                                "screen_name",
                                ScreenTracker.getInstance().currentScreen
                            );

                            bundle.putString(
                                "previous_screen",
                                ScreenTracker.getInstance().previousScreen
                            );

                            bundle.putParcelableArray("items", bundles);

                            // The currency code is looked up by the current country code. The same
                            // lookup recurs in the other cart, checkout, refund, purchase and
                            // wishlist events.
                            bundle.putString("currency",
                                CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));
                            // value is the order's grand total, not a sum of the item prices built
                            // above.
                            bundle.putDouble("value", orderModel.getOrderInformation().getGrandTotal());

                            analytics.logEvent("begin_checkout", bundle);
                        }
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        }
    }

    /**
     * Sends add_payment_info for the whole cart. The payment method is stored as returned, so a
     * null method is stored as null. Any exception thrown while building ends the method with no
     * event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackAddPaymentInfo(final AddPaymentInfoEventData eventData) {
        final Bundle bundle = new Bundle();

        try {
            final OrderModel orderModel = eventData.orderModel;

            if (orderModel != null && orderModel.getOrderInformation() != null &&
                orderModel.getOrderInformation().getItems() != null) {
                final Bundle[] bundles =
                    buildCartItemBundles(orderModel.getOrderInformation().getItems());

                if (bundles != null) {
                    bundle.putString(
                        "screen_name",
                        ScreenTracker.getInstance().currentScreen
                    );

                    bundle.putString(
                        "previous_screen",
                        ScreenTracker.getInstance().previousScreen
                    );

                    bundle.putString("currency",
                        CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                    bundle.putDouble("value", orderModel.getOrderInformation().getGrandTotal());

                    bundle.putString("payment_type",
                        orderModel.getOrderInformation().getPaymentMethod());

                    bundle.putParcelableArray("items", bundles);

                    analytics.logEvent("add_payment_info", bundle);
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Builds a refund event from the cancelled order's line items. Each item carries its SKU,
     * name, paid price and quantity; no category, brand or seller keys are written here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCancellation(final CancellationEvent eventData) {
        eventData.toString();

        final CancellableOrder orderCancellableItem = eventData.orderCancellableItem;

        if (orderCancellableItem != null && orderCancellableItem.getListOrderLineItemModels() != null) {
            final List<OrderLineItem> listOrderLineItemModels =
                orderCancellableItem.getListOrderLineItemModels();

            Bundle[] items = null;

            try {
                // An empty line-item list leaves items null, so the check below sends nothing.
                if (listOrderLineItemModels.size() > 0) {
                    items = new Bundle[listOrderLineItemModels.size()];

                    int i = 0;

                    for (OrderLineItem orderLineItem : listOrderLineItemModels) {
                        final Bundle item = new Bundle();

                        item.putString("item_id", valueOrNull(orderLineItem.getSku()));
                        item.putString("item_name", valueOrNull(orderLineItem.getName()));

                        item.putDouble("price", orderLineItem.getPaidPrice());
                        item.putLong("quantity", orderLineItem.getQuantity());

                        items[i++] = item;
                    }
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
                // A failure part-way through drops the partly filled array, so no refund event is
                // sent with a subset of the items.
                items = null;
            }

            if (items != null) {
                final Bundle bundle = new Bundle();

                bundle.putString("screen_name",
                    ScreenTracker.getInstance().currentScreen);

                bundle.putString("previous_screen",
                    ScreenTracker.getInstance().previousScreen);

                bundle.putParcelableArray("items", items);

                // From here on the code runs outside the try block. A null shipping model, or an
                // order number that is not an int, throws out of this handler.
                bundle.putDouble("shipping", orderCancellableItem.getShippingModel().getAmount());

                bundle.putString("currency",
                    CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                // The order number is parsed as an int. "1042" gives transaction_id 1042, while
                // "A-1042" or a value above 2147483647 throws NumberFormatException.
                bundle.putInt("transaction_id",
                    Integer.parseInt(orderCancellableItem.getOrderNumber()));

                bundle.putDouble("value", orderCancellableItem.getGrandTotal());

                analytics.logEvent("refund", bundle);
            }
        }
    }

    /**
     * Handles ViewCart, AddToCart and RemoveFromCart from the same CartEventData posts that
     * beginCheckout sees. A null event type throws at the switch before any case runs.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCartEvent(final CartEventData eventData) {
        Objects.toString(eventData.eventType);

        final Bundle bundle = new Bundle();
        final AnalyticsEventType eventType = eventData.eventType;
        final OrderModel orderModel = eventData.orderModel;

        switch (eventType) {
            // view_cart sends every cart line, with the cart's grand total as value.
            case ViewCart:
                try {
                    if (orderModel != null && orderModel.getOrderInformation() != null &&
                        orderModel.getOrderInformation().getItems() != null) {
                        final Bundle[] bundles =
                            buildCartItemBundles(orderModel.getOrderInformation().getItems());

                        if (bundles != null) {
                            bundle.putString(
                                "screen_name",
                                ScreenTracker.getInstance().currentScreen
                            );

                            bundle.putString(
                                "previous_screen",
                                ScreenTracker.getInstance().previousScreen
                            );

                            bundle.putParcelableArray("items", bundles);

                            bundle.putString("currency",
                                CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                            bundle.putDouble("value", orderModel.getOrderInformation().getGrandTotal());

                            analytics.logEvent("view_cart", bundle);
                        }
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }

                break;

            // add_to_cart sends only the cart lines whose SKU equals the event's SKU, and it sends
            // no value. Take lines keyed a and b holding SKUs X1 and X2 and an event SKU of X2:
            // the map holds just b, and one item Bundle is sent. This case has no try block, so an
            // exception raised while filtering is not caught in this method.
            case AddToCart:
                if (orderModel != null && orderModel.getOrderInformation() != null &&
                    orderModel.getOrderInformation().getItems() != null) {
                    final Map<String, ProductOrderItemModel> map = new HashMap<>();

                    for (Map.Entry<String, ProductOrderItemModel> entry :
                        orderModel.getOrderInformation().getItems().entrySet()) {
                        // The comparison is exact and case-sensitive. A line with a null SKU
                        // throws here.
                        if (entry.getValue().getSku().equals(eventData.sku)) {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // When no line matches, the map is empty, so the helper returns null and no
                    // add_to_cart event is sent.
                    final Bundle[] bundles = buildCartItemBundles(map);

                    if (bundles != null) {
                        bundle.putString(
                            "screen_name",
                            ScreenTracker.getInstance().currentScreen
                        );

                        bundle.putString(
                            "previous_screen",
                            ScreenTracker.getInstance().previousScreen
                        );

                        bundle.putParcelableArray("items", bundles);

                        bundle.putString("currency",
                            CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                        analytics.logEvent("add_to_cart", bundle);
                    }
                }

                break;

            // remove_from_cart is built from every item still in the order model, with the cart's
            // grand total as value. The event's own SKU is not read in this case.
            case RemoveFromCart:
                try {
                    if (orderModel != null && orderModel.getOrderInformation() != null &&
                        orderModel.getOrderInformation().getItems() != null) {
                        final Bundle[] bundles =
                            buildCartItemBundles(orderModel.getOrderInformation().getItems());

                        if (bundles != null) {
                            bundle.putString(
                                "screen_name",
                                ScreenTracker.getInstance().currentScreen
                            );

                            bundle.putString(
                                "previous_screen",
                                ScreenTracker.getInstance().previousScreen
                            );

                            bundle.putString("currency",
                                CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                            bundle.putDouble("value", orderModel.getOrderInformation().getGrandTotal());

                            bundle.putParcelableArray("items", bundles);

                            analytics.logEvent("remove_from_cart", bundle);
                        }
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }

                break;

            // BeginCheckout and any other type land here and log nothing from this method.
            default:
                Objects.toString(eventType);

                break;
        }
    }

    /**
     * ViewProduct becomes view_item. SelectItem becomes select_item and ViewItemList becomes
     * view_item_list. Other types are ignored. None of these cases has a try block.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCatalogEvent(final CatalogEventData eventData) {
        Objects.toString(eventData.eventType);

        switch (eventData.eventType) {
            case ViewProduct:
                // view_item is built from the product detail model. It carries one item Bundle in
                // the items list, and the product price serves as both the event value and the
                // item price.
                final ProductDetailModel productDetailModel = eventData.productDetailModel;

                if (productDetailModel != null) {
                    final Bundle bundle = new Bundle();

                    bundle.putString(
                        "screen_name",
                        ScreenTracker.getInstance().currentScreen
                    );

                    bundle.putString(
                        "previous_screen",
                        ScreenTracker.getInstance().previousScreen
                    );

                    bundle.putString("currency",
                        CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));
                    bundle.putDouble("value", productDetailModel.getPrice());

                    final Bundle itemBundle = new Bundle();

                    itemBundle.putString("item_id",
                        valueOrNull(AppUtils2.getBaseSku(productDetailModel.getSku())));

                    itemBundle.putString("item_name", valueOrNull(productDetailModel.getName()));
                    // A null category or brand throws here, and with no try block in this method
                    // the exception leaves the handler.
                    itemBundle.putString("item_category",
                        valueOrNull(productDetailModel.getCategory().getName()));

                    itemBundle.putString("item_brand",
                        valueOrNull(productDetailModel.getBrand().getName()));

                    itemBundle.putDouble("price", productDetailModel.getPrice());
                    itemBundle.putString("item_variant",
                        valueOrNull(productDetailModel.getVariationType()));

                    itemBundle.putLong("quantity", productDetailModel.getQuantity());

                    itemBundle.putString("affiliation",
                        valueOrNull(productDetailModel.getName()));

                    // Adds item_category2 to item_category5 when the category has sections.
                    final Bundle categoryBundle = buildCategoryBundle(productDetailModel.getCategory());

                    if (categoryBundle != null) {
                        itemBundle.putAll(categoryBundle);
                    }

                    final ArrayList<Bundle> items = new ArrayList<>();

                    items.add(itemBundle);

                    // The single item goes in as an ArrayList. The other events in this class pass
                    // a Bundle array under items.
                    bundle.putParcelableArrayList("items", items);

                    analytics.logEvent("view_item", bundle);
                }

                break;

            // Every type other than ViewProduct reaches this branch, which reads the list fields
            // and then switches again. Types other than SelectItem and ViewItemList return without
            // logging.
            default:
                final List<ProductSummary> productSummaryModelList =
                    eventData.productSummaryModelList;

                final String categoryId = eventData.categoryId;
                final String categoryName = eventData.categoryName;

                switch (eventData.eventType) {
                    case SelectItem:
                        // select_item needs at least one product; a null or empty list sends
                        // nothing.
                        if (productSummaryModelList != null && productSummaryModelList.size() > 0) {
                            final Bundle bundle = new Bundle();

                            bundle.putString(
                                "screen_name",
                                ScreenTracker.getInstance().currentScreen
                            );

                            bundle.putString(
                                "previous_screen",
                                ScreenTracker.getInstance().previousScreen
                            );

                            bundle.putString("item_list_name", categoryName);
                            bundle.putString("item_list_id", categoryId);
                            // position carries the event's resultCount as an int.
                            bundle.putInt("position", eventData.resultCount);

                            bundle.putParcelableArray("items",
                                buildCatalogItemBundles(categoryId, categoryName, productSummaryModelList));

                            analytics.logEvent("select_item", bundle);
                        }

                        return;

                    // view_item_list has no list check. For a null or empty list the helper
                    // returns null, and the event is still logged with items set to null.
                    case ViewItemList: {
                        final Bundle bundle = new Bundle();

                        bundle.putString(
                            "screen_name",
                            ScreenTracker.getInstance().currentScreen
                        );

                        bundle.putString(
                            "previous_screen",
                            ScreenTracker.getInstance().previousScreen
                        );

                        bundle.putString("item_list_name", categoryName);
                        bundle.putString("item_list_id", categoryId);

                        bundle.putParcelableArray("items",
                            buildCatalogItemBundles(categoryId, categoryName, productSummaryModelList));

                        analytics.logEvent("view_item_list", bundle);

                        return;
                    }

                    default:
                        return;
                }
        }
    }

    /**
     * Handles two checkout steps and ignores other types. The null check comes after
     * Objects.toString, which accepts null and returns the text null.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCheckoutEvent(final CheckoutEventData eventData) {
        Objects.toString(eventData);

        if (eventData != null) {
            switch (eventData.eventType) {
                case CheckoutStatus:
                    // For CheckoutStatus, only the ChangeShippingOption action sends
                    // add_shipping_info, with the chosen shipping method as shipping_tier. Other
                    // actions send nothing.
                    if (eventData.action == CheckoutEvent.ChangeShippingOption) {
                        final Bundle bundle = new Bundle();

                        bundle.putString(
                            "screen_name",
                            ScreenTracker.getInstance().currentScreen
                        );

                        bundle.putString(
                            "previous_screen",
                            ScreenTracker.getInstance().previousScreen
                        );

                        bundle.putString("currency",
                            CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                        bundle.putString("shipping_tier", eventData.shippingMethod);

                        analytics.logEvent("add_shipping_info", bundle);
                    }

                    break;

                // add_coupon is sent for every AddCoupon event, with the event's product price as
                // value and the coupon code as given.
                case AddCoupon:
                    final Bundle bundle = new Bundle();

                    bundle.putString(
                        "screen_name",
                        ScreenTracker.getInstance().currentScreen
                    );

                    bundle.putString(
                        "previous_screen",
                        ScreenTracker.getInstance().previousScreen
                    );

                    bundle.putString("currency",
                        CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                    bundle.putDouble("value", eventData.productPrice);

                    bundle.putString("coupon_code", eventData.couponCode);

                    analytics.logEvent("add_coupon", bundle);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Logs the clicked banner id with the current screen name under clickOnGoogleAdHome. This
     * handler has no null check or try block.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickOnAdHomeAbTest(final TextEvent eventData) {
        final Bundle bundle = new Bundle();

        bundle.putString("screen_name",
            ScreenTracker.getInstance().currentScreen);

        bundle.putString("banner_id", eventData.text);

        analytics.logEvent("clickOnGoogleAdHome", bundle);
    }

    /**
     * The badge, favorite and international-badge handlers each put an identifier under sku plus a
     * fixed label. They differ only in which event field supplies the identifier and which event
     * name is logged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickOnBadgesProductAbTest(final TokenEvent eventData) {
        if (eventData != null) {
            try {
                final Bundle bundle = new Bundle();

                bundle.putString("sku", eventData.token);
                bundle.putString("label", "Ab test product badges redesign");

                analytics.logEvent("click_product_badge", bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickOnFavoriteAbTest(final IdEvent eventData) {
        if (eventData != null) {
            try {
                final Bundle bundle = new Bundle();

                bundle.putString("sku", eventData.id);
                bundle.putString("label", "Ab test favorite button");

                analytics.logEvent("click_favorite", bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickOnInternationalProduct(final NameEvent eventData) {
        if (eventData != null) {
            try {
                final Bundle bundle = new Bundle();

                // The product identifier for this event comes from the event's name field.
                bundle.putString("sku", eventData.name);
                bundle.putString("label", "Ab test international badge");

                analytics.logEvent("click_international_badge", bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Maps the query through eventNames and logs the result with an empty Bundle, so no screen
     * names are attached.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickOnMenuAbTest(final QueryEvent eventData) {
        if (eventData != null) {
            try {
                final String eventName = eventNames.get(eventData.query);

                if (eventName != null) {
                    analytics.logEvent(eventName, new Bundle());
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Logs an event that carries no parameters of its own, with the current screen's name.
     */
    public void logEvent(final AnalyticsEvent event) {
        final Bundle bundle = new Bundle();
        bundle.putString("screen_name", ScreenTracker.getInstance().currentScreen);
        analytics.logEvent(event.getEventName(), bundle);
    }

    /**
     * Sends the identifier under sku, with no screen names.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickProductShippingEstimate(final IdentifierHolder eventData) {
        if (eventData != null) {
            try {
                Bundle bundle = new Bundle();

                bundle.putString("sku", eventData.identifier);

                analytics.logEvent("click_product_shipping_estimate", bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * The seller slug is read from the event's screenName field, and null or empty becomes the
     * text Null.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackClickSellerPdp(final ScreenNameHolder eventData) {
        if (eventData != null) {
            final Bundle bundle = new Bundle();

            bundle.putString("screen_name",
                ScreenTracker.getInstance().currentScreen);

            bundle.putString("previous_screen",
                ScreenTracker.getInstance().previousScreen);

            bundle.putString("slug", valueOrNull(eventData.screenName));

            analytics.logEvent("click_go_to_seller_pdp", bundle);
        }
    }

    /**
     * Looks up the display name of the chosen country from its code. A null event throws at
     * toString before any lookup.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCountrySelectionEvent(final CountrySelectionEvent eventData) {
        eventData.toString();

        final Bundle bundle = new Bundle();

        bundle.putString("screen_name",
            ScreenTracker.getInstance().currentScreen);

        bundle.putString("previous_screen",
            ScreenTracker.getInstance().previousScreen);

        // Only the name from the lookup is sent, not the country code itself.
        bundle.putString("country", CountryInfo.countryNames.get(eventData.countryCode));

        analytics.logEvent("select_country", bundle);
    }

    /**
     * Copies the deeplink's query parameters into the event, up to 24 of them, next to an optional
     * galnevik_name. A null title or a URI that cannot be parsed throws, and the exception is caught
     * so nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackDeeplink(final LinkEvent eventData) {
        final Uri uri = eventData.uri;
        final String title = eventData.title;

        Objects.toString(uri);

        try {
            final Bundle bundle = new Bundle();
            // getQueryParameterNames lists each name once, so a name repeated in the URI appears
            // only once. getQueryParameter then returns that name's first value, so ?a=1&a=2
            // stores a=1.
            final Set<String> keys = uri.getQueryParameterNames();

            if (!title.isEmpty()) {
                bundle.putString("galnevik_name", title);
            }

            int i = 0;

            for (String key : keys) {
                // The cap leaves room for galnevik_name: 24 query parameters plus the name make
                // 25, the most parameters Firebase Analytics accepts on one event. With 30
                // parameters, the first 24 the set returns are kept.
                if (i >= 24) {
                    break;
                }

                // Query names become Bundle keys as they are, so a parameter called galnevik_name
                // would overwrite the title put above.
                bundle.putString(key, uri.getQueryParameter(key));

                ++i;
            }

            analytics.logEvent("open_deeplink", bundle);
        } catch (Exception e) {
            AppUtils.stringOrEmpty(uri);
            e.getLocalizedMessage();
        }
    }

    /**
     * Maps known filter names to event parameters, matching keys without regard to case. applied
     * is added once the loop finishes without an exception. Keys and values are cast to String, so
     * a non-String entry throws and no apply_filters event is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackFilters(final MapFlagEvent eventData) {
        if (eventData != null) {
            try {
                final HashMap map = eventData.map;

                final Bundle bundle = new Bundle();

                // When the size check reports no entries, the loop is skipped and only applied is
                // sent.
                if (AppUtils.nonNullHashMap(map).size() > 0) {
                    // HashMap iteration order is not fixed. When two keys differ only in case,
                    // such as price and Price, which value ends up in price_filters is not
                    // determined.
                    for (final Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                        final Map.Entry pair = (Map.Entry) it.next();

                        if (((String) pair.getKey()).equalsIgnoreCase("Order by")) {
                            bundle.putString("order_by", (String) pair.getValue());
                        }

                        if (((String) pair.getKey()).equalsIgnoreCase("price")) {
                            bundle.putString("price_filters", (String) pair.getValue());
                        }

                        if (((String) pair.getKey()).equalsIgnoreCase("International")) {
                            // only_domestic_shipping is true only for the exact value No. "No"
                            // gives true, while "no" and "Yes" give false.
                            bundle.putBoolean(
                                "only_domestic_shipping",
                                ((String) pair.getValue()).equals("No")
                            );
                        }

                        // galnevik_plus is true only for the exact, case-sensitive value Yes.
                        if (((String) pair.getKey()).equalsIgnoreCase("Galnevik Plus")) {
                            bundle.putBoolean(
                                "galnevik_plus",
                                ((String) pair.getValue()).equals("Yes")
                            );
                        }

                        if (((String) pair.getKey()).equalsIgnoreCase("condition_type")) {
                            bundle.putString("product_condition", (String) pair.getValue());
                        }

                        if (((String) pair.getKey()).equalsIgnoreCase("brand")) {
                            bundle.putString("brand_filters", (String) pair.getValue());
                        }
                    }
                }

                // enabled true gives used and false gives unfilter.
                bundle.putString("applied", (eventData.enabled ? "used" : "unfilter"));

                analytics.logEvent("apply_filters", bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Builds select_promotion from the clicked banner's position and total and the first promotion
     * name. A null event throws at toString, which the first try catches before returning.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackHomeBannerClick(final HomeBannerClickEvent eventData) {
        try {
            eventData.toString();
        } catch (Exception e) {
            e.getLocalizedMessage();
            return;
        }

        int position = eventData.position;

        final Map<String, String> promotions = eventData.promotions;

        try {
            final String name;

            // The name is the value of the first entry the map's iterator returns. When the size
            // check reports an empty map, the name is the text Null.
            if (AppUtils.nonNullMap(promotions).size() > 0) {
                name = promotions.entrySet().iterator().next().getValue();
            } else {
                name = "Null";
            }

            // The creative name uses the one-based position. Position 2 with name "X" gives
            // "X_3".
            final String creative = name + "_" + (position + 1);

            final Bundle bundle = new Bundle();

            bundle.putString("screen_name",
                ScreenTracker.getInstance().currentScreen);

            bundle.putString("previous_screen",
                ScreenTracker.getInstance().previousScreen);

            // The promotion id goes in as given here, while the view handler below passes it
            // through valueOrNull.
            bundle.putString("promotion_id", eventData.promotionId);
            bundle.putString("promotion_name", name);
            // The slot is shown one-based over the total. Position 0 of 3 becomes "1/3".
            // ++position runs after the creative name has been built, so the creative name adds
            // one on its own.
            bundle.putString("creative_slot",
                String.format("%d/%d", ++position, eventData.total));
            bundle.putString("creative_name", creative);

            analytics.logEvent("select_promotion", bundle);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Works like the click handler, but it logs view_promotion, reads the position from index, and
     * writes the slot without a total.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackHomeBannerViewPromotion(final HomeBannerViewEvent eventData) {
        if (eventData != null) {
            int position = eventData.index;
            String name;

            final Map<String, String> promotions = eventData.promotions;

            try {
                if (AppUtils.nonNullMap(promotions).size() > 0) {
                    name = promotions.entrySet().iterator().next().getValue();
                } else {
                    name = "Null";
                }

                final String creative = name + "_" + (position + 1);

                final Bundle bundle = new Bundle();

                bundle.putString("screen_name",
                    ScreenTracker.getInstance().currentScreen);

                bundle.putString("previous_screen",
                    ScreenTracker.getInstance().previousScreen);

                bundle.putString("promotion_id", valueOrNull(eventData.promotionId));
                bundle.putString("promotion_name", name);
                // Index 0 gives creative_slot 1 and a creative_name ending in _1. The increment
                // runs after creative is built, and that string already added one.
                bundle.putString("creative_slot", String.valueOf(++position));
                bundle.putString("creative_name", creative);

                analytics.logEvent("view_promotion", bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Maps the provider to a channel and a method and records whether the login worked. A null
     * provider throws at the switch, and nothing here catches it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackLogin(final LoginEvent eventData) {
        final Bundle bundle = new Bundle();

        // Only gplus, facebook and email set a channel. Any other provider, such as apple, sends
        // no channel but still gets Social Login as its method.
        switch (eventData.provider) {
            case "gplus":
                bundle.putString("channel", "Google");
                break;

            case "facebook":
                bundle.putString("channel", "Facebook");
                break;

            case "email":
                bundle.putString("channel", "Email");
                break;
        }

        // Email is the only provider logged as Login Form.
        if (eventData.provider.equals("email")) {
            bundle.putString("method", "Login Form");
        } else {
            bundle.putString("method", "Social Login");
        }

        if (eventData.success) {
            bundle.putString("state", "success");
        } else {
            bundle.putString("state", "fail");
        }

        analytics.logEvent("login", bundle);
    }

    /**
     * Sends the tapped menu button, or the text Null when it is null or empty, with the current
     * and previous screen names.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackMenuOptionClick(final MenuOptionClickEvent eventData) {
        final Bundle bundle = new Bundle();

        bundle.putString(
            "screen_name", ScreenTracker.getInstance().currentScreen
        );

        bundle.putString(
            "previous_screen", ScreenTracker.getInstance().previousScreen
        );

        bundle.putString("menu_button", valueOrNull(eventData.menuButton));

        analytics.logEvent("menu", bundle);
    }

    /**
     * Reads nothing from the event; only the current screen name is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPageConfiguration(final PageConfigurationEvent eventData) {
        final Bundle bundle = new Bundle();

        bundle.putString(
            "screen_name", ScreenTracker.getInstance().currentScreen
        );

        analytics.logEvent("view_configuration", bundle);
    }

    /**
     * The event's fields are not read. Both screen names come from ScreenTracker at the moment
     * this handler runs.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPageViewEvent(final PageViewEvent eventData) {
        eventData.toString();

        final Bundle bundle = new Bundle();

        bundle.putString(
            "screen_name", ScreenTracker.getInstance().currentScreen
        );

        bundle.putString(
            "previous_screen", ScreenTracker.getInstance().previousScreen
        );

        analytics.logEvent("screen_view", bundle);
    }

    /**
     * Copies up to 25 query parameters of the notification URI into push_notification_open. There
     * is no title here, unlike trackDeeplink, so all 25 slots go to the URI. A null URI throws,
     * and the catch only builds a message string, so nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPushNotification(final PushNotificationEvent eventData) {
        try {
            final Uri uri = eventData.uri;

            final Bundle bundle = new Bundle();

            final Set<String> queryParameterNames = uri.getQueryParameterNames();
            int i = 0;

            for (final String queryParameterName : queryParameterNames) {
                if (i >= 25) {
                    break;
                }

                bundle.putString(queryParameterName, uri.getQueryParameter(queryParameterName));

                ++i;
            }

            analytics.logEvent("push_notification_open", bundle);
        } catch (Exception e) {
            new StringBuilder().append(eventData.uri).append(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the rating and the review count. The event name depends on where the tap happened:
     * below the product name or in the reviews section.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackReviewsFromPDPBelowProductNameAbTest(final ReviewsEvent eventData) {
        try {
            final Bundle bundle = new Bundle();

            bundle.putFloat("rating", eventData.rating);
            bundle.putInt("total_reviews", eventData.totalReviews);

            if (eventData.belowProductName) {
                analytics.logEvent("click_review_below_productname", bundle);
            } else {
                analytics.logEvent("click_review_section_pdp", bundle);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Builds the purchase event from the order inside the place-order request. Everything after
     * the null checks runs inside one try, so any failure sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSale(final SaleEvent eventData) {
        Objects.toString(eventData);

        if (eventData != null) {
            final PlaceOrderRequestModel placeOrderRequest = eventData.placeOrderRequest;

            if (placeOrderRequest != null) {
                try {
                    if (placeOrderRequest.getOrderModel() != null &&
                        placeOrderRequest.getOrderModel().getOrderInformation() != null &&
                        placeOrderRequest.getOrderModel().getOrderInformation().getItems() != null) {
                        final Bundle[] bundles =
                            buildCartItemBundles(placeOrderRequest.getOrderModel().getOrderInformation().getItems());

                        if (bundles != null) {
                            final Bundle bundle = new Bundle();

                            bundle.putString(
                                "screen_name",
                                ScreenTracker.getInstance().currentScreen
                            );

                            bundle.putString(
                                "previous_screen",
                                ScreenTracker.getInstance().previousScreen
                            );

                            bundle.putParcelableArray("items", bundles);

                            // shipping is the order's shipping amount, and value, set below, is
                            // its grand total.
                            bundle.putDouble("shipping",
                                placeOrderRequest.getOrderModel().getOrderInformation().getShippingAmount());

                            // coupon and discount are added only when the order has a coupon, and
                            // the code goes through valueOrNull.
                            if (placeOrderRequest.getOrderModel().getOrderInformation().getCoupon() != null) {
                                bundle.putString("coupon",
                                    valueOrNull(placeOrderRequest.getOrderModel().getOrderInformation().getCoupon().getCode()));

                                bundle.putDouble("discount",
                                    placeOrderRequest.getOrderModel().getOrderInformation().getCoupon().getDiscount());
                            }

                            bundle.putDouble("tax",
                                placeOrderRequest.getOrderModel().getOrderInformation().getTaxAmountSaved());

                            bundle.putString("payment_type",
                                valueOrNull(placeOrderRequest.getOrderModel().getOrderInformation().getPaymentMethod()));

                            bundle.putString("currency",
                                CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

                            // transaction_id must parse as an int. "50012" gives 50012, while a
                            // non-numeric id throws NumberFormatException, and the catch then
                            // drops the purchase event entirely.
                            bundle.putInt("transaction_id",
                                Integer.parseInt(eventData.transactionId));

                            bundle.putDouble("value", placeOrderRequest.getOrderModel().getOrderInformation().getGrandTotal());

                            analytics.logEvent("purchase", bundle);
                        }
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        }
    }

    /**
     * content_type is fixed to Onboarding, and the element comes from the event as given.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSelectContent(final ContentEventData eventData) {
        if (eventData != null) {
            final Bundle bundle = new Bundle();

            bundle.putString(
                "screen_name", ScreenTracker.getInstance().currentScreen
            );

            bundle.putString(
                "previous_screen", ScreenTracker.getInstance().previousScreen
            );

            bundle.putString("content_type", "Onboarding");
            bundle.putString("element", eventData.element);

            analytics.logEvent("select_content", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackShareProduct(final ShareProductEvent eventData) {
        final Bundle bundle = new Bundle();

        bundle.putString(
            "screen_name", ScreenTracker.getInstance().currentScreen
        );

        bundle.putString(
            "previous_screen", ScreenTracker.getInstance().previousScreen
        );

        String sku = eventData.sku;

        // A null SKU is sent as an empty string, not as the text Null that valueOrNull would give.
        if (sku == null) {
            sku = "";
        }

        bundle.putString("item_id", sku);
        bundle.putString("content_type", eventData.contentType);

        analytics.logEvent("share", bundle);
    }

    /**
     * Builds the sign-up event from fixed channel and method texts, plus success or fail from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSignUp(final SignUpEventData eventData) {
        String state;

        if (eventData.isSuccess) {
            state = "success";
        } else {
            state = "fail";
        }

        final Bundle bundle = BundleFactory.create(
            "channel",
            "form",
            "method",
            "sign up form"
        );

        bundle.putString("state", state);

        analytics.logEvent("sign_up", bundle);
    }

    /**
     * Subscribes to the AnalyticsEventType enum itself, so posting one of its constants reaches
     * this method. Three constants map to events with no parameters, and every other constant logs
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSimpleEvent(final AnalyticsEventType eventType) {
        switch (eventType) {
            case SalesForceInAppMessageShow:
                analytics.logEvent("in_app_message_show", new Bundle());
                break;

            case SalesForceInAppMessageClose:
                analytics.logEvent("in_app_message_close", new Bundle());
                break;

            case ClickSearchABTest:
                analytics.logEvent("click_search", new Bundle());
                break;
        }
    }

    /**
     * Sends the tapped tab name as navbar_button, with null or empty shown as Null.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackTabViewEvent(final TabViewData eventData) {
        eventData.toString();

        final Bundle bundle = new Bundle();

        bundle.putString(
            "screen_name", ScreenTracker.getInstance().currentScreen
        );

        bundle.putString(
            "previous_screen", ScreenTracker.getInstance().previousScreen
        );

        bundle.putString("navbar_button", valueOrNull(eventData.tabName));

        analytics.logEvent("nav_bar", bundle);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackUserInteraction(final UserInteractionEventData eventData) {
        final Bundle bundle = new Bundle();

        bundle.putString(
            "screen_name", ScreenTracker.getInstance().currentScreen
        );

        bundle.putString(
            "previous_screen", ScreenTracker.getInstance().previousScreen
        );

        // flow is filled with the previous screen name, the same value that previous_screen
        // carries.
        bundle.putString("flow",
            ScreenTracker.getInstance().previousScreen);

        bundle.putString("section", eventData.section);
        bundle.putString("action", eventData.action);
        bundle.putString("element", eventData.element);

        analytics.logEvent("user_interaction", bundle);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackWishlistEvent(final WishlistEventData eventData) {
        final Bundle bundle = new Bundle();

        // Only AddToWishlist sends an event; any other type leaves the Bundle unused.
        if (eventData.eventType == AnalyticsEventType.AddToWishlist) {
            bundle.putString(
                "screen_name", ScreenTracker.getInstance().currentScreen
            );

            bundle.putString(
                "previous_screen", ScreenTracker.getInstance().previousScreen
            );

            final String skuSimple = eventData.productSku;

            bundle.putString("item_id", skuSimple);

            final String name = eventData.productName;

            bundle.putString("item_name", name);

            final CategoryNode category = eventData.categoryModel;

            if (category != null) {
                // item_category is written only for a non-empty name. A null name throws here, and
                // no try block catches it.
                if (!category.getName().isEmpty()) {
                    bundle.putString("item_category", category.getName());
                }

                // The section keys item_category2 to item_category5 are merged even when
                // item_category was skipped.
                final Bundle categoryBundle = buildCategoryBundle(category);

                if (categoryBundle != null) {
                    bundle.putAll(categoryBundle);
                }
            }

            bundle.putString("item_brand", name);

            bundle.putDouble("price", eventData.productPrice);
            bundle.putString("item_variant", skuSimple);

            bundle.putString("currency",
                CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));

            analytics.logEvent("add_to_wishlist", bundle);
        }
    }

    /**
     * Returns the text Null for null or empty input and the value itself otherwise: "" and null
     * both give Null, and "abc" gives abc. Many Bundle fields above go through this helper, so
     * Null in the analytics data can stand for either a missing or an empty value.
     */
    public static String valueOrNull(final String value) {
        return value == null || value.isEmpty() ? "Null" : value;
    }
}
