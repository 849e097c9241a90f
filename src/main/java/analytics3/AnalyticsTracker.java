/*
 * Turns app events posted on an EventBus into Google Analytics hits. The constructor registers the
 * instance on the bus. When stored settings hold a country code, it also creates a Tracker for
 * that country's tracking id, and newCountrySelected replaces that Tracker later. Each subscriber
 * builds one hit with HitBuilders, or several for sales and filters. It fills the Measurement
 * Protocol fields, such as event category, action and label, and sends the hit through the shared
 * tracker. State shared between handlers is the tracker, the push payload that many builders pass
 * to setCampaignParamsFromUrl, and the page-load start times kept between start and finish events.
 */
package analytics3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.entities.ProductDetailModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.utils.GalnevikApplication;

import app.action.AnalyticsEventType;
import app.action.CartEventData;
import app.action.CatalogEventData;
import app.action.CheckoutEvent;
import app.action.CheckoutEventData;
import app.action.HomeBannerClickEvent;
import app.action.InternationalToggleEvent;
import app.action.KeyValuePair;
import app.action.MenuOptionClickEvent;
import app.action.OnboardingCardsEvent;
import app.action.PageLoadingEvent;
import events.PageLoadingState;
import app.action.PageViewEvent;
import app.action.PushNotificationEvent;
import app.action.ReviewEventData;
import app.action.SaleEvent;
import app.action.ShareProductEvent;
import app.action.TabViewData;
import app.action.TrackerHolder;
import app.action.TrackingEvent;
import app.action.WishlistEventData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import content.ClickedContentModel;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.AnalyticsConfig;

import app.events.CountrySelectionEvent;
import app.events.MapEvent;
import app.events.ScreenNameEvent;


/**
 * Listens on the event bus and turns app events into analytics hits. The tracker stays null until
 * a country code is known, either from stored settings at construction or from a later country
 * selection. Most handlers return early while it is null. The filter handler does not check it,
 * so it needs a tracker to exist before its events arrive.
 */
public final class AnalyticsTracker {
    /**
     * Shared by every handler and replaced whole by newCountrySelected. Values put on it with set,
     * such as the user id and screen name, stay on that Tracker object for its later hits, so a
     * replacement starts without them.
     */
    public Tracker tracker = null;
    /**
     * Attached to most hits through setCampaignParamsFromUrl. It starts empty and changes only when
     * a push notification with a link is handled.
     */
    public String pushPayload = "";
    /**
     * Maps a page name to the System.currentTimeMillis value recorded when its Started event
     * arrived. trackPageLoading reads it to compute durations and never removes entries.
     */
    public final HashMap<String, Long> pageLoadStarts = new HashMap();

    /**
     * Registration happens before the tracker is built, so handlers can receive events while the
     * tracker is still null; those that check it simply drop such events. A null bus skips
     * registration, and the instance then receives no events.
     */
    public AnalyticsTracker(EventBus eventBus, Context context) {
        Objects.toString(eventBus);
        if (eventBus != null) {
            eventBus.register(this);
        }

        // Settings are read once here. Without them no tracker is made, and tracking waits for a
        // CountrySelectionEvent.
        final AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
        if (appSettingsStore.getAppSettings() != null) {
            final String countryCode = appSettingsStore.getAppSettings().getCountryCode();
            // The country code is looked up in the configured table. A country missing from it
            // yields a null tracking id, which is passed on to newTracker as it is.
            final String trackingId = AnalyticsConfig.trackingIds.get(countryCode);
            final Context appContext = GalnevikApplication.appContext;
            final GoogleAnalytics clientHolder = GoogleAnalytics.getInstance(appContext);
            Tracker newTracker;
            // Creating the tracker holds the shared instance's lock, so concurrent creators do not
            // interleave on it.
            synchronized (clientHolder) {
                newTracker = clientHolder.newTracker(trackingId);
            }
            this.tracker = newTracker;
        }

        // setLocalDispatchPeriod takes seconds, so queued hits are dispatched about once a minute.
        // This runs whether or not a tracker was created.
        GoogleAnalytics.getInstance(context).setLocalDispatchPeriod(60);

        // The store is closed after its last read. A failure to close is swallowed so that
        // construction still completes.
        try {
            appSettingsStore.close();
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Returns the first non-null of price, unit price, paid price and original price, in that
     * order, and 0 when all four are null. longValue drops any fraction, so a null price with a
     * unit price of 19.99 yields 19. The item itself must be non-null.
     */
    public static long getItemPrice(final ProductOrderItemModel itemModel) {
        if (itemModel.getPrice() != null) {
            return itemModel.getPrice().longValue();
        }

        if (itemModel.getUnitPrice() != null) {
            return itemModel.getUnitPrice().longValue();
        }

        if (itemModel.getPaidPrice() != null) {
            return itemModel.getPaidPrice().longValue();
        }

        if (itemModel.getOriginalPrice() != null) {
            return itemModel.getOriginalPrice().longValue();
        }

        return 0L;
    }

    /**
     * Runs on the posting thread, since the subscription names no thread mode. It builds a tracker
     * from the same GoogleAnalytics instance and tracking-id table as the constructor and replaces
     * the current one, so later hits go to the new country's property. The user id set by
     * trackSimpleEvent is not carried over to the new Tracker.
     */
    @Subscribe
    public void newCountrySelected(final CountrySelectionEvent countrySelectionEvent) {
        final String countryCode = countrySelectionEvent.countryCode;
        final String trackingId = AnalyticsConfig.trackingIds.get(countryCode);
        final Context appContext = GalnevikApplication.appContext;
        final GoogleAnalytics clientHolder = GoogleAnalytics.getInstance(appContext);
        Tracker newTracker;
        synchronized (clientHolder) {
            newTracker = clientHolder.newTracker(trackingId);
        }
        this.tracker = newTracker;
    }

    /**
     * Builds at most one event hit with category Cart and sends it only if a tracker exists. Types
     * outside the six handled cases send nothing. AddToCart and BuyNow dereference the order model
     * and its order information, so both must be non-null for those types.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackCartEvent(final CartEventData event) {
        Objects.toString(event.eventType);
        final AnalyticsEventType eventType = event.eventType;
        long itemPrice = 0L;
        final OrderModel orderModel = event.orderModel;
        final String sku = event.sku;
        Map hit;

        switch (eventType) {
            case AddToCart: {
                // The item is found by SKU in the order's item map. A SKU that is not in the map
                // leaves the value at 0.
                final ProductOrderItemModel orderItemModel = orderModel.getOrderInformation().getItems().get(sku);
                if (orderItemModel != null) {
                    orderItemModel.toString();
                    itemPrice = getItemPrice(orderItemModel);
                }
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Cart");
                builder.set("&ea", "AddToCart");
                builder.set("&el", sku);
                builder.setValue(itemPrice);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case BuyNow: {
                ProductOrderItemModel buyNowOrderItemModel = orderModel.getOrderInformation().getItems().get(sku);
                if (buyNowOrderItemModel != null) {
                    buyNowOrderItemModel.toString();
                    itemPrice = getItemPrice(buyNowOrderItemModel);
                }
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Cart");
                builder.set("&ea", "BuyNow");
                builder.set("&el", sku);
                builder.setValue(itemPrice);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case RemoveFromCart: {
                // The price comes from the item carried on the event, not from the order. Without
                // such an item the value stays 0.
                long removedItemPrice = event.orderItem != null ? getItemPrice(event.orderItem) : itemPrice;
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Cart");
                builder.set("&ea", "RemoveFromCart");
                builder.set("&el", sku);
                builder.setValue(removedItemPrice);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case UpdateCart: {
                Objects.toString(eventType);
                // UpdateCart and ViewCart send no value field, and ViewCart sends no label either.
                HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Cart");
                builder.set("&ea", "UpdateCart");
                builder.set("&el", sku);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case ViewCart: {
                Objects.toString(eventType);
                HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Cart");
                builder.set("&ea", "ViewCart");
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            // This case attaches no campaign data, and a null SKU is sent as an empty label.
            case FastLaneCheckout: {
                HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Cart");
                builder.set("&ea", "FastLaneCheckout");
                builder.set("&el", sku == null ? "" : sku);
                hit = builder.build();
                break;
            }
            default: {
                Objects.toString(eventType);
                hit = null;
                break;
            }
        }

        if (hit != null && tracker != null) {
            hit.toString();
            // tracker is null-checked here before sending.
            tracker.send(hit);
        }
    }

    /**
     * Handles bare AnalyticsEventType posts. Before building any hit it sets the user id on the
     * tracker, so this hit and every later hit from that tracker carry the current customer id.
     * With no user model, the id becomes an empty string.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackSimpleEvent(final AnalyticsEventType eventType) {
        Objects.toString(eventType);
        if (tracker == null) {
            return;
        }

        // getAppSettings is assumed to be non-null here. The store is closed on both branches.
        final AppSettingsStore store = new AppSettingsStore("AppSettingsRealm");
        final CustomerModel userInfo = store.getAppSettings().getUserModel();
        Objects.toString(userInfo);
        String idUser;

        if (userInfo != null) {
            idUser = userInfo.getCustomerId();
            try {
                store.close();
            } catch (final Exception e) {
                e.getLocalizedMessage();
            }
        } else {
            try {
                store.close();
            } catch (final Exception e) {
                e.getLocalizedMessage();
            }
            idUser = "";
        }

        // idUser is null only when the customer model returns a null id. The empty string of the
        // no-user case still passes here and overwrites any earlier id on the tracker.
        if (idUser != null) {
            this.tracker.set("&uid", idUser);
        }

        Map hit;

        switch (eventType) {
            // The label is the installed app's versionName. Any failure in the package lookup or
            // the build drops only this hit; the user id has already been set.
            case Launch:
                try {
                    final Context appContext = GalnevikApplication.appContext;
                    PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "openApp");
                    builder.set("&ea", "openApp");
                    builder.set("&el", pInfo.versionName);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hit = builder.build();
                    break;
                } catch (final Exception e) {
                    e.getLocalizedMessage();
                    hit = null;
                    break;
                }
            // Login and Signup send the id as the label. With no user model that label is the
            // empty string, since only a null id skips the hit.
            case Login:
                if (idUser != null) {
                    HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Account");
                    builder.set("&ea", "LoginSuccess");
                    builder.set("&el", idUser);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hit = builder.build();
                    break;
                }
                hit = null;
                break;
            case Signup:
                if (idUser != null) {
                    HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Account");
                    builder.set("&ea", "CreateSuccess");
                    builder.set("&el", idUser);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hit = builder.build();
                    break;
                }
                hit = null;
                break;
            case Logout: {
                HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Account");
                builder.set("&ea", "Logout");
                builder.set("&el", "");
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case Home: {
                HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Catalog");
                builder.set("&ea", "Home");
                builder.set("&el", "");
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case ClickCategoryButton: {
                HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Catalog");
                builder.set("&ea", "ClickCategoryButton");
                builder.set("&el", "");
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            // Other types, including the cart and wishlist values of the same enum, send nothing
            // from this handler, though the user id has already been updated.
            default:
                hit = null;
                break;
        }

        if (hit != null) {
            hit.toString();
            tracker.send(hit);
        }
    }

    /**
     * Sends the pair's key as the action and its value as the label under one fixed category.
     * Nothing is sent without a tracker or a pair, and any exception while building or sending is
     * swallowed.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackCategoryBannerAction(KeyValuePair pair) {
        if (tracker != null && pair != null) {
            try {
                final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Category selection");
                builder.set("&ea", pair.key);
                builder.set("&el", pair.value);
                final Map build = builder.build();
                build.toString();
                tracker.send(build);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }

    }

    /**
     * Builds one Checkout hit with value 0 for four event types; other types send nothing. The
     * label depends on the type and, for CheckoutStatus, on the action.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackCheckoutEvent(CheckoutEventData checkoutEventData) {
        Objects.toString(checkoutEventData);
        if (tracker != null && checkoutEventData != null) {

            Map hitEvent = null;

            switch (checkoutEventData.eventType) {
                case CheckoutStatus: {
                    // The action enum's name becomes the hit action, so renaming an enum constant
                    // changes the reported action.
                    final String statusName = checkoutEventData.action.name();
                    final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Checkout");
                    builder.set("&ea", statusName);
                    final String productName;

                    // Each listed action takes its label from a different field. For example,
                    // ChangeInstalments with a payment method of card reports action
                    // ChangeInstalments and label card. These branches pass the field as it is,
                    // even when null, while the fallback turns a null product name into an empty
                    // string.
                    if (checkoutEventData.action == CheckoutEvent.ChangePaymentMethod) {
                        productName = checkoutEventData.productSku;
                    } else if (checkoutEventData.action == CheckoutEvent.ActivateLoyalty) {
                        productName = checkoutEventData.section;
                    } else if (checkoutEventData.action == CheckoutEvent.SearchStore) {
                        productName = checkoutEventData.element;
                    } else if (checkoutEventData.action == CheckoutEvent.ChangeInstalments) {
                        productName = checkoutEventData.paymentMethod;
                    } else if (checkoutEventData.action == CheckoutEvent.AddPartnershipProgram) {
                        productName = checkoutEventData.shippingMethod;
                    } else if (checkoutEventData.action == CheckoutEvent.InvalidAddressDataFormat) {
                        productName = null;
                    } else {
                        productName = checkoutEventData.productName != null ? checkoutEventData.productName : "";
                    }

                    builder.set("&el", productName);
                    builder.setValue(0L);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hitEvent = builder.build();
                    break;
                }
                case SetPaymentMethod: {
                    final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Checkout");
                    builder.set("&ea", "SetPaymentMethod");
                    builder.set("&el", checkoutEventData.productSku != null ? checkoutEventData.productSku : "");
                    builder.setValue(0L);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hitEvent = builder.build();
                    break;
                }
                // AddCoupon and RemoveCoupon send the categoryName field as the label, with an
                // empty string when it is null.
                case AddCoupon: {
                    final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Checkout");
                    builder.set("&ea", "AddCoupon");
                    builder.set("&el", checkoutEventData.categoryName != null ? checkoutEventData.categoryName : "");
                    builder.setValue(0L);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hitEvent = builder.build();
                    break;
                }
                case RemoveCoupon: {
                    final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Checkout");
                    builder.set("&ea", "RemoveCoupon");
                    builder.set("&el", checkoutEventData.categoryName != null ? checkoutEventData.categoryName : "");
                    builder.setValue(0L);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hitEvent = builder.build();
                    break;
                }
                default: {
                    Objects.toString(checkoutEventData.eventType);
                    break;
                }
            }

            if (hitEvent != null) {
                hitEvent.toString();
                tracker.send(hitEvent);
            }
        }
    }

    /**
     * This handler and the home banner, tab, toggle and share handlers below follow one pattern.
     * Each returns without a tracker, builds one event hit with a fixed category, sends it and
     * swallows any exception. None of them attaches campaign data.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackMenuOptionClick(final MenuOptionClickEvent event) {
        if (tracker == null) {
            return;
        }
        try {
            final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
            builder.set("&ec", "Tab position");
            builder.set("&ea", "Tab change");
            builder.set("&el", event.label);
            final Map build = builder.build();
            build.toString();
            tracker.send(build);
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackHomeBannerClick(final HomeBannerClickEvent event) {
        if (this.tracker == null) {
            return;
        }
        try {
            final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
            builder.set("&ec", "Home Banner");
            builder.set("&ea", "click");
            builder.set("&el", event.label);
            final Map build = builder.build();
            build.toString();
            tracker.send(build);
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackTabViewEvent(final TabViewData event) {
        event.toString();
        if (this.tracker == null) {
            return;
        }
        try {
            final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
            builder.set("&ec", "Home");
            builder.set("&ea", "Tab view");
            builder.set("&el", event.tabName);
            final Map build = builder.build();
            build.toString();
            tracker.send(build);
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackInternationalToggle(final InternationalToggleEvent event) {
        event.toString();
        if (this.tracker == null) {
            return;
        }
        try {
            final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
            builder.set("&ec", "International Toggle");
            builder.set("&ea", event.enabled ? "Enabled" : "Disabled");
            builder.set("&el", event.label);
            final Map build = builder.build();
            build.toString();
            tracker.send(build);
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackShareProduct(final ShareProductEvent event) {
        if (this.tracker == null) {
            return;
        }
        try {
            final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
            builder.set("&ec", "Share Product");
            final String action = event.name;
            // A null name or SKU becomes an empty string, so the hit always carries both fields.
            builder.set("&ea", action == null ? "" : action);
            final String label = event.sku;
            builder.set("&el", label != null ? label : "");
            final Map build = builder.build();
            build.toString();
            tracker.send(build);
        } catch (final Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Sends an openApp hit with action ClickShortcut, labelled with the screen name and carrying
     * campaign data. Nothing is sent without a tracker or a screen name.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackShortcutClick(final ScreenNameEvent event) {
        if (tracker != null && event.screenName != null) {
            final Context appContext = GalnevikApplication.appContext;
            try {
                // The package info is fetched but not read. Only a failure of this lookup matters,
                // since a NameNotFoundException skips the hit; other exceptions are not caught
                // here.
                appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "openApp");
                builder.set("&ea", "ClickShortcut");
                builder.set("&el", event.screenName);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                final Map build = builder.build();
                build.toString();
                tracker.send(build);
            } catch (PackageManager.NameNotFoundException e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackFilters(final MapEvent mapEvent) {
        final Map object = mapEvent.map;
        Iterator iterator = object.entrySet().iterator();

        while (iterator.hasNext()) {
            final Map.Entry entryEvent = (Map.Entry) iterator.next();
            try {
                final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Filters");
                builder.set("&ea", (String) entryEvent.getKey());
                builder.set("&el", (String) entryEvent.getValue());
                final Map build = builder.build();
                build.toString();
                tracker.send(build);
            } catch (final Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackSellerReview(final ReviewEventData event) {
        Objects.toString(event);
        if (tracker != null && event != null) {
            final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.set("&ec", "Catalog");
            builder.set("&ea", "RateSeller");
            // The label joins review action and origin with a spaced dash; for example, 4 and
            // detail give "4 - detail". A null part appears as the text null.
            builder.set("&el", event.reviewAction + " - " + event.origin);
            builder.setValue(0L);
            builder.setCampaignParamsFromUrl(this.pushPayload);
            final Map reviewEvent = builder.build();
            reviewEvent.toString();
            tracker.send(reviewEvent);
        }
    }

    /**
     * Sends one Catalog hit for listing, suggestion or product views. The hit is built before the
     * tracker check, so the model fields are read even when nothing is sent, and a null eventType
     * throws at the switch.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackCatalogEvent(final CatalogEventData catalogEventData) {
        Objects.toString(catalogEventData.eventType);
        final String searchType = "search";
        final String categoryName = catalogEventData.categoryName;
        final String searchKeywords = catalogEventData.searchKeywords;
        Map hit;
        switch (catalogEventData.eventType) {
            case ViewListing: {
                // A null searchKeywords selects the category literal and yields true. Any
                // keywords, even an empty string, select search and yield false. So page 2 of a
                // listing with no keywords sends ViewCategory with value 2.
                final boolean isCategory = (searchKeywords == null ? "category" : searchType).equals("category");
                // page is unboxed below, so it must be non-null for listing views.
                final Integer page = catalogEventData.page;
                if (isCategory) {
                    final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Catalog");
                    builder.set("&ea", "ViewCategory");
                    builder.set("&el", categoryName);
                    builder.setValue(page.intValue());
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hit = builder.build();
                    break;
                }
                final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Catalog");
                builder.set("&ea", "Search");
                builder.set("&el", searchKeywords);
                builder.setValue(page.intValue());
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case ViewSuggestion: {
                // The same keyword test picks SuggesterCategory or SuggesterProduct. Suggestion
                // hits carry no value.
                if ((searchKeywords == null ? "category" : searchType).equals("category")) {
                    final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "Catalog");
                    builder.set("&ea", "SuggesterCategory");
                    builder.set("&el", categoryName);
                    builder.setCampaignParamsFromUrl(this.pushPayload);
                    hit = builder.build();
                    break;
                }
                final HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Catalog");
                builder.set("&ea", "SuggesterProduct");
                builder.set("&el", searchKeywords);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case ViewProduct: {
                final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Catalog");
                builder.set("&ea", "ViewProductDetails");
                // The label is the product SKU and the value is the first simple's price truncated
                // to whole units. The product model, its first simple and that price must all be
                // non-null.
                final ProductDetailModel productDetailModel = catalogEventData.productDetailModel;
                builder.set("&el", productDetailModel.getSku());
                builder.setValue(productDetailModel.getFirstSimple().getPrice().longValue());
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            default:
                hit = null;
                break;
        }

        if (hit != null && tracker != null) {
            hit.toString();
            tracker.send(hit);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackPageContentEvent(TrackerHolder contentTrackerEventData) {
        // Sends the clicked content's action and label. A holder whose content model is null
        // throws inside the try, and the hit is dropped.
        if (this.tracker != null) {
            if (contentTrackerEventData != null) {
                try {
                    final ClickedContentModel event = contentTrackerEventData.tracker;
                    final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.set("&ec", "ActionContent");
                    builder.set("&ea", event.getAction());
                    builder.set("&el", event.getLabel());
                    final Map build = builder.build();
                    build.toString();
                    tracker.send(build);
                } catch (Exception e2) {
                    e2.getLocalizedMessage();
                }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackPageLoading(final PageLoadingEvent event) {
        // Pairs a Started event with a later event for the same page name to send a timing hit. A
        // non-Started event for a page with no recorded start sends nothing.
        Objects.toString(event);
        if (tracker != null && event != null) {
            final PageLoadingState state = event.state;
            final String pageName = event.pageName;
            if (state == PageLoadingState.Started) {
                // A new Started for the same page overwrites the earlier start time.
                pageLoadStarts.put(pageName, System.currentTimeMillis());
            } else if (pageLoadStarts.containsKey(pageName)) {
                // The start entry is not removed, so each later non-Started event for that page
                // reports the time since that same start.
                final long startTime = pageLoadStarts.get(pageName);
                final long currentTime = System.currentTimeMillis();
                                final HitBuilders.HitBuilder builder = new HitBuilders.TimingBuilder();
                builder.set("&utc", pageName);
                // The duration is sent in milliseconds as text: a start at 1000 and a finish at
                // 1350 send 350. The page name is the timing category, and the variable and label
                // are fixed.
                builder.set("&utt", Long.toString(currentTime - startTime));
                builder.set("&utl", "Duration");
                builder.set("&utv", "PageLoad");
                final Map build = builder.build();
                build.toString();
                tracker.send(build);
            }
        }
    }

    /**
     * Stores the payload that many other handlers pass to setCampaignParamsFromUrl, so campaign
     * data from the latest linked notification goes onto their later hits. data must be non-null,
     * since its uri is read directly.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackPushNotification(PushNotificationEvent data) {
        Objects.toString(data);
        Objects.toString(data.uri);
        Uri actionItemBinding = data.uri;
        Objects.toString(actionItemBinding);
        // The payload is replaced only when the notification carries a link. Otherwise the
        // previous payload stays.
        if (actionItemBinding != null) {
            String str = data.getUrl();
            // Drops the last character of the payload text.
            this.pushPayload = str.length() > 0 ? str.substring(0, str.length() - 1) : "";
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackOnboardingCards(OnboardingCardsEvent event) {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackPageViewEvent(PageViewEvent event) {
        // Sends a screen view for the event's page name. The name is set on the shared tracker,
        // because this screen view builder carries none of its own. It is cleared right after
        // sending so that later hits from the tracker do not carry it.
        if (event != null) {
            final Tracker analyticsTracker = tracker;
            if (analyticsTracker != null) {
                analyticsTracker.set("&cd", event.pageName);
                                final Map build = new HitBuilders.ScreenViewBuilder().build();
                build.toString();
                tracker.send(build);
                tracker.set("&cd", "");
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackWishlistEvent(final WishlistEventData wishlistEventData) {
        // wishlistEventData must be non-null, because its type is read before any check. Add and
        // remove share one builder: the enum name is the action, the product SKU is the label, and
        // the product price truncated to whole units is the value, so productPrice must be
        // non-null. NoListCreated sends an empty label and value 0.
        Objects.toString(wishlistEventData);
        final AnalyticsEventType eventType = wishlistEventData.eventType;
        Map hit;

        switch (eventType) {
            case AddToWishlist:
            case RemoveFromWishlist: {
                final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Wishlist");
                builder.set("&ea", eventType.toString());
                builder.set("&el", wishlistEventData.productSku);
                builder.setValue(wishlistEventData.productPrice.longValue());
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            case NoListCreated: {
                final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", "Wishlist");
                builder.set("&ea", eventType.toString());
                builder.set("&el", "");
                builder.setValue(0L);
                builder.setCampaignParamsFromUrl(this.pushPayload);
                hit = builder.build();
                break;
            }
            default:
                hit = null;
                break;
        }

        if (hit != null && tracker != null) {
            hit.toString();
            tracker.send(hit);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackSearchTab(final TrackingEvent event) {
        // Always fails with a NullPointerException.
        throw null;
    }

    /**
     * Sends one transaction hit and then one item hit per order item, all tagged with the same
     * transaction id. Nothing is sent without a tracker, an event or an order model. The request,
     * the order information and its three amounts must be non-null.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void trackSale(SaleEvent saleEvent) {
        Objects.toString(saleEvent);
        if (this.tracker == null) {
            return;
        }
        if (saleEvent != null) {
            PlaceOrderRequestModel placeOrderRequest = saleEvent.placeOrderRequest;
            if (placeOrderRequest.getOrderModel() != null) {
                OrderModel orderModel = placeOrderRequest.getOrderModel();
                Collection<ProductOrderItemModel> itemModels = orderModel.getOrderInformation().getItems().values();
                Objects.toString(itemModels);

                String transactionId = saleEvent.transactionId;
                HitBuilders.TransactionBuilder transactionHitBuilder = new HitBuilders.TransactionBuilder();
                transactionHitBuilder.set("&ti", transactionId);
                transactionHitBuilder.set("&ta", "Acme - Online Store");
                // Revenue, tax and shipping are sent as decimal text, so a grand total of 120
                // becomes 120.0.
                transactionHitBuilder.set("&tr", Double.toString(orderModel.getOrderInformation().getGrandTotal().doubleValue()));
                transactionHitBuilder.set("&tt", Double.toString(orderModel.getOrderInformation().getTaxAmount().doubleValue()));
                transactionHitBuilder.set("&ts", Double.toString(orderModel.getOrderInformation().getShippingAmount().doubleValue()));
                transactionHitBuilder.setCampaignParamsFromUrl(this.pushPayload);

                // This build is used only for its string form. The hit that is sent comes from a
                // second build of the same builder.
                transactionHitBuilder.build().toString();
                Tracker analyticsTracker = this.tracker;
                transactionHitBuilder.setCampaignParamsFromUrl(this.pushPayload);
                analyticsTracker.send(transactionHitBuilder.build());

                Iterator<ProductOrderItemModel> iterator = itemModels.iterator();

                // Items are sent in the iteration order of the order's item map values, one send
                // per item.
                while (iterator.hasNext()) {
                    ProductOrderItemModel productOrderItemModel = iterator.next();
                    HitBuilders.ItemBuilder itemHitBuilder = new HitBuilders.ItemBuilder();
                    itemHitBuilder.set("&ti", transactionId);
                    itemHitBuilder.set("&in", productOrderItemModel.getName());
                    itemHitBuilder.set("&ic", productOrderItemModel.getSku());
                    // Each item needs a non-null unit price and quantity. The quantity goes
                    // through intValue before becoming text, and a missing category is sent as an
                    // empty string.
                    itemHitBuilder.set("&ip", Double.toString(productOrderItemModel.getUnitPrice().doubleValue()));
                    itemHitBuilder.set("&iq", Long.toString(productOrderItemModel.getQuantity().intValue()));
                    itemHitBuilder.set("&iv", productOrderItemModel.getCategory() == null ? "" : productOrderItemModel.getCategory().getName());
                    itemHitBuilder.setCampaignParamsFromUrl(this.pushPayload);

                    itemHitBuilder.build().toString();
                    Tracker itemTracker = this.tracker;
                    itemHitBuilder.setCampaignParamsFromUrl(this.pushPayload);
                    itemTracker.send(itemHitBuilder.build());
                }
                // Returning here skips the final toString, which only the paths without an event
                // or order model reach.
                return;
            }
        }
        Objects.toString(saleEvent);
    }
}
