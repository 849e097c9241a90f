/*
 * Turns app events posted on an EventBus into page views and custom events sent through the DYApi
 * singleton. The constructor registers the instance as a subscriber and fixes the language string
 * that every page context carries. EventBus then calls the @Subscribe method that matches each
 * posted event's type, off the main thread. The cart, catalog, page-view, sale and simple-event
 * handlers build JSON payloads from order or product models, and cart adds and removals go through
 * the static trackCartItemChange. Several sending paths catch every exception, so a bad model
 * drops that one event instead of failing the bus delivery.
 */
package app.analytics3;

import com.weldevex.dyapi.DYApi;
import com.weldevex.engine.DYPageContext;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.ProductDetailModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.utils.GalnevikApplication;

import app.action.AnalyticsEventType;
import app.action.CartEventData;
import app.action.CatalogEventData;
import app.action.CheckoutEventData;
import app.action.HomeBannerClickEvent;
import app.action.InternationalToggleEvent;
import app.action.MenuOptionClickEvent;
import app.action.PageLoadingEvent;
import app.action.PageViewEvent;
import app.action.PushNotificationEvent;
import app.action.ReviewEventData;
import app.action.SaleEvent;
import app.action.ShareProductEvent;
import app.action.TabViewData;
import app.action.TrackerHolder;
import app.action.TrackingEvent;
import app.action.WishlistEventData;

import app.config.AnalyticsConfig;

import app.di.AppUtils;
import app.di.AppUtils2;

import app.events.LinkEvent;
import app.events.MapEvent;
import app.events.ScreenNameEvent;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AnalyticsTracker {

    /**
     * Display name of the default locale's language, such as "English" under an English default
     * locale. It is read once in the constructor, so a later locale change does not reach page
     * contexts.
     */
    public final String language;

    public AnalyticsTracker(EventBus eventBus) {
        Objects.toString(eventBus);
        if (eventBus != null) {
            // Registration happens only for a non-null bus. Without it, no @Subscribe method here
            // is ever called, though the static trackCartItemChange still works when called
            // directly.
            eventBus.register(this);
        }
        this.language = Locale.getDefault().getDisplayLanguage();
    }

    /**
     * Sends one add-to-cart or remove-from-cart event, choosing the event name and dyType from
     * added. added must be non-null, because it is unboxed before the try.
     */
    public static void trackCartItemChange(OrderModel orderModel, ProductOrderItemModel productOrderItemModel, String sku, int quantity, Boolean added) {
        String dyType;
        String eventName;
        if (added.booleanValue()) {
            dyType = "add-to-cart-v1";
            eventName = "Add to Cart";
        } else {
            dyType = "remove-from-cart-v1";
            eventName = "Remove from Cart";
        }
        try {
            // With no item passed in, the item is looked up by sku in the order's items. A null
            // orderModel throws here inside the try, so nothing is sent.
            if (productOrderItemModel == null) {
                productOrderItemModel = orderModel.getOrderInformation().getItems().get(sku);
            }
            String productId = "";
            String name = productOrderItemModel == null ? "" : productOrderItemModel.getName();
            if (productOrderItemModel != null) {
                productId = productOrderItemModel.getSku();
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("productId", productId);
            // When the item is known, value is its unit price. When it is not, value is name,
            // which is then the empty string, and productId is empty as well.
            jSONObject.put("value", productOrderItemModel == null ? name : productOrderItemModel.getUnitPrice());
            jSONObject.put("quantity", quantity);
            jSONObject.put("dyType", dyType);
            DYApi.getInstance().trackEvent(eventName, jSONObject);
        } catch (JSONException e11) {
            e11.getLocalizedMessage();
        } catch (Exception e12) {
            e12.getLocalizedMessage();
        }
    }

    /**
     * Dispatches on the ordinal of the event type, so reordering that enum changes which branch
     * runs. Ordinal 11 tracks an add, looking the item up by sku. Ordinal 13 tracks a removal with
     * the event's own item and then falls through. Ordinal 15 sends a cart page view. Other
     * ordinals send nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCartEvent(CartEventData cartEventData) {
        Objects.toString(cartEventData);
        int ordinal = cartEventData.eventType.ordinal();
        int quantity = cartEventData.quantity;
        String sku = cartEventData.sku;
        OrderModel orderModel = cartEventData.orderModel;
        switch (ordinal) {
            case 11:
                trackCartItemChange(orderModel, null, sku, quantity, Boolean.TRUE);
                return;
            case 13:
                ProductOrderItemModel productOrderItemModel = cartEventData.orderItem;
                trackCartItemChange(orderModel, productOrderItemModel, sku, quantity, Boolean.FALSE);
                // A removal also tracks the cart page view below.
            case 15:
                // Only the page-view path checks for a null order; the add and remove paths rely
                // on the catch inside trackCartItemChange.
                if (orderModel == null) {
                    return;
                }
                JSONArray jSONArray = new JSONArray();
                // The page context's product list holds each item's base SKU from
                // AppUtils2.getBaseSku, in the map's iteration order.
                for (ProductOrderItemModel productOrderItemModel2 : orderModel.getOrderInformation().getItems().values()) {
                    jSONArray.put(AppUtils2.getBaseSku(productOrderItemModel2.getSku()));
                }
                DYApi.getInstance().trackPageView("cart page", new DYPageContext(this.language, 5, jSONArray));
                return;
            default:
                Objects.toString(cartEventData.eventType);
                return;
        }
    }

    /**
     * Ordinals 18 and 19 send a product page view followed by two product events. Ordinal 20 sends
     * a category page view, and only when the event has no search keywords. Other ordinals send
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCatalogEvent(CatalogEventData catalogEventData) {
        Objects.toString(catalogEventData.eventType);
        int ordinal = catalogEventData.eventType.ordinal();
        String language = this.language;
        switch (ordinal) {
            case 18:
            case 19:
                ProductDetailModel productDetailModel = catalogEventData.productDetailModel;
                String sku = productDetailModel.getSku();
                JSONArray jSONArray = new JSONArray();
                // The first simple variant's SKU replaces the product's own SKU when both the
                // variant and its SKU exist.
                if (productDetailModel.getFirstSimple() != null && productDetailModel.getFirstSimple().getSku() != null) {
                    sku = productDetailModel.getFirstSimple().getSku();
                }
                jSONArray.put(sku);
                // The page view is sent outside the try, so a failure here reaches the caller and
                // skips both product events.
                DYApi.getInstance().trackPageView("product page", new DYPageContext(language, 3, jSONArray));
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("sku", sku);
                    jSONObject.put("name", productDetailModel.getName());
                    jSONObject.put("dyType", "product-view-v1");
                    DYApi.getInstance().trackEvent("Product View", jSONObject);
                    // Copies the payload through its JSON text, so adding category leaves the
                    // object already passed to the first event unchanged. If getCategory() fails,
                    // Product View has already been sent and only the by-category event is lost.
                    JSONObject jSONObject2 = new JSONObject(jSONObject.toString());
                    jSONObject2.put("category", productDetailModel.getCategory().getName());
                    DYApi.getInstance().trackEvent("Product View By Category", jSONObject2);
                    return;
                } catch (Exception e11) {
                    e11.getLocalizedMessage();
                    return;
                }
            case 20:
                // A null searchKeywords selects the category branch; with keywords set, nothing is
                // sent.
                if ((catalogEventData.searchKeywords == null ? "category" : "search").equals("category")) {
                    String category = catalogEventData.categoryName;
                    if (category == null) {
                        category = "";
                    }
                    // The category name is replaced by the slug of a path node whose name matches
                    // it, ignoring case. After a match, later nodes are compared with that slug
                    // rather than the original name. Example: categoryName "Shoes" and a node
                    // named "shoes" with slug "women/shoes" give "women/shoes".
                    for (CategoryNode categoryNode : (List<CategoryNode>) AppUtils.nonNullList(catalogEventData.path)) {
                        if (categoryNode.getName().equalsIgnoreCase(category)) {
                            category = categoryNode.getSlug();
                        }
                    }
                    if (!category.isEmpty()) {
                        JSONArray jSONArray2 = new JSONArray();
                        // Each slash-separated segment becomes one entry, so "women/shoes" gives
                        // ["women", "shoes"]. An empty name or slug sends no page view.
                        for (String segment : category.split("/")) {
                            jSONArray2.put(segment);
                        }
                        DYApi.getInstance().trackPageView("category page", new DYPageContext(language, 2, jSONArray2));
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Matches the page name exactly and case-sensitively. "cart", "Homepage", "Category" and
     * "Product" get fixed page names, and any other name is sent as the event gave it. A null name
     * is matched as the empty string, so it takes the last branch.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPageViewEvent(PageViewEvent pageViewEvent) {
        boolean equals;
        String pageName = pageViewEvent.pageName;
        if (pageName == null) {
            pageName = "";
        }
        equals = pageName.equals("cart");
        String language = this.language;
        JSONArray jSONArray = pageViewEvent.products;
        if (equals) {
            DYApi.getInstance().trackPageView("cart page", new DYPageContext(language, 5, jSONArray));
        } else if (pageName.equals("Homepage")) {
            // The homepage context never carries a product list, even when the event has one.
            DYApi.getInstance().trackPageView("Homepage", new DYPageContext(language, 1, null));
        } else if (pageName.equals("Category")) {
            DYApi.getInstance().trackPageView("category page", new DYPageContext(language, 2, jSONArray));
        } else if (pageName.equals("Product")) {
            DYApi.getInstance().trackPageView("product page", new DYPageContext(language, 3, jSONArray));
        } else {
            // Only this branch replaces a null product list with an empty array; the other
            // branches pass the list through unchanged.
            DYApi.getInstance().trackPageView(pageViewEvent.pageName, new DYPageContext(language, 8, jSONArray == null ? new JSONArray() : jSONArray));
        }
        Objects.toString(jSONArray);
    }

    /**
     * Sends one purchase event. Its cart lists every order item with its SKU as both sku and
     * productId, plus its quantity and unit price, and its value is the order's grand total.
     * Because the send is inside the try, a null order or any failure while building drops the
     * whole event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSale(SaleEvent saleEvent) {
        try {
            JSONArray jSONArray = new JSONArray();
            OrderModel orderModel = saleEvent.orderData.getOrderModel();
            for (Map.Entry<String, ProductOrderItemModel> entry : orderModel.getOrderInformation().getItems().entrySet()) {
                ProductOrderItemModel value = entry.getValue();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("sku", value.getSku());
                jSONObject.put("productId", value.getSku());
                jSONObject.put("quantity", value.getQuantity());
                jSONObject.put("itemPrice", value.getUnitPrice());
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("dyType", "purchase-v1");
            jSONObject2.put("value", orderModel.getOrderInformation().getGrandTotal());
            jSONObject2.put("cart", jSONArray);
            DYApi.getInstance().trackEvent("purchase", jSONObject2);
        } catch (JSONException e11) {
            e11.getLocalizedMessage();
        } catch (Exception e12) {
            e12.getLocalizedMessage();
        }
    }

    /**
     * Three event types send something: Home sends a homepage view, OpenApp sets the evaluator and
     * Login sends a login event. Any other type sends nothing, and a null event throws at the
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSimpleEvent(AnalyticsEventType analyticsEventType) {
        Objects.toString(analyticsEventType);
        switch (analyticsEventType) {
            case Home:
                DYApi.getInstance().trackPageView("Homepage", new DYPageContext(this.language, 1, null));
                break;
            case OpenApp:
                try {
                    // The evaluator id is looked up in AnalyticsConfig.analyticsAccountIds by the
                    // value of AppUtils2.getCountryCode2().
                    String evaluatorId = AnalyticsConfig.analyticsAccountIds.get(AppUtils2.getCountryCode2());
                    // The openApp flag is read before it is set below, so the first open sends
                    // "true" and every later open sends "false".
                    String valueOf = String.valueOf(!AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "openApp").booleanValue());
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(valueOf);
                    DYApi.getInstance().setEvaluator(evaluatorId, jSONArray, false);
                    // The flag is stored only after the evaluator call, so the value sent above
                    // still reflects whether this is the first open.
                    if (!AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "openApp")) {
                        AppUtils.putBooleanPreference(GalnevikApplication.appContext, "galnevikPreferences", "openApp", true);
                    }
                } catch (Exception e11) {
                    e11.getLocalizedMessage();
                }
                break;
            case Login:
                try {
                    // Sends nothing unless a user is logged in. dateEvent is today's date
                    // formatted as yyyy-MM-dd.
                    if (AppUtils.isUserLoggedIn(GalnevikApplication.appContext)) {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("dateEvent", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
                        // idUser is added only when the user id is non-empty.
                        if (!AppUtils.getUserId().isEmpty()) {
                            jSONObject.put("idUser", AppUtils.getUserId());
                        }
                        DYApi.getInstance().trackEvent("LoginSuccess", jSONObject);
                    }
                } catch (Exception e12) {
                    e12.getLocalizedMessage();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCheckoutEvent(CheckoutEventData checkoutEventData) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackDeeplink(LinkEvent linkEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackFilters(MapEvent mapEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackHomeBannerClick(HomeBannerClickEvent homeBannerClickEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackInternationalToggle(InternationalToggleEvent internationalToggleEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackMenuOptionClick(MenuOptionClickEvent menuOptionClickEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPageContentEvent(TrackerHolder trackerHolder) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPageLoading(PageLoadingEvent pageLoadingEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPushNotification(PushNotificationEvent pushNotificationEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSearchTab(TrackingEvent trackingEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSellerReview(ReviewEventData reviewEventData) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackShareProduct(ShareProductEvent shareProductEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackShortcutClick(ScreenNameEvent screenNameEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackTabViewEvent(TabViewData tabViewData) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackWishlistEvent(WishlistEventData wishlistEventData) {
    }
}
