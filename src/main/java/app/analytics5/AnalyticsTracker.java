/*
 * Listens on a GreenRobot EventBus for several kinds of event object and turns each into a Segment
 * Analytics track call with a Properties map. The constructor registers the instance, and from
 * then on each posted event of a matching type runs its @Subscribe handler on a background thread.
 * Handlers that track build a fresh Properties, read the static application context and mostly
 * look up the current customer, writing "undefined" for email or userId when there is none. Times
 * come from a new Date at handling time. Country-dependent values such as currency and domain come
 * from static maps keyed by AppUtils2.getCountryCode2(). Several handlers wrap their work in
 * try/catch and drop the exception, so a malformed event yields no track call instead of a crash.
 */
package app.analytics5;

import android.content.Context;

import app.action.AnalyticsEvent;
import app.action.AnalyticsEventType;
import app.action.CartItemEvent;
import app.action.CatalogEventData;
import app.action.PageViewEvent;
import app.action.SaveForLaterEventData;
import app.action.SessionEventData;
import app.action.TabViewData;
import app.action.WishlistEventData;

import app.config.CountryDomains;
import app.config.CountryInfo;

import app.di.AppUtils;
import app.di.AppUtils2;

import com.galnevik.android.model.customer.CustomerProfileModel;
import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.model.entities.ProductDetailModel;
import com.galnevik.android.utils.GalnevikApplication;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AnalyticsTracker
{
    /**
     * Property keys for the first four category sections of a viewed product, in order.
     * trackCatalogEvent loops indices 0 to 3 over this array, so its length and that loop bound
     * must stay in step: a shorter array would throw from the catch branch as well, where nothing
     * catches it.
     */
    public static final String[] categoryKeys = new String[] {
        "category_bp", "category_1", "category_2", "category_3"
    };

    /**
     * Registration happens only when a bus is given. A null bus still yields a tracker, but none
     * of its handlers will ever be called through a bus.
     */
    public AnalyticsTracker(EventBus eventBus)
    {
    
        Objects.toString(eventBus);
        if (eventBus != null)
        {
            eventBus.register(this);
        }
    }


    /**
     * Only ViewProduct produces a call. Every other eventType returns without tracking anything,
     * and a null eventType makes the switch throw NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCatalogEvent(CatalogEventData catalogEventData)
    {
        Properties properties = new Properties();
        Context applicationContext = GalnevikApplication.appContext;
        CustomerProfileModel currentCustomer = AppUtils.getCurrentCustomer();
        Objects.toString(catalogEventData.eventType);
        switch (catalogEventData.eventType)
        {
        case ViewProduct:
            // This branch has no try around it, so the product, its category, brand and image list
            // must be non-null; a missing one throws out of the handler and no event is sent.
            ProductDetailModel productDetailModel = catalogEventData.productDetailModel;
            properties.putValue("sku", productDetailModel.getSku());
            properties.putValue("category_name", productDetailModel.getCategory().getName());
            properties.putValue("fb_content_type", "product");
            properties.putValue("name", productDetailModel.getName());
            properties.putValue("variant", productDetailModel.getVariationType());
            properties.putValue("brand", productDetailModel.getBrand().getName());
            properties.putValue("price", productDetailModel.getPrice());
            properties.putValue("url", new StringBuilder("http://").append(CountryDomains.domainsByCountry.get(AppUtils2.getCountryCode2())).append("/p/").append(productDetailModel.getSlug()).toString());
            // Needs at least one image; an empty list throws IndexOutOfBoundsException here.
            properties.putValue("image_url", productDetailModel.getImages().get(0).getUrl());
            properties.putValue("slug", productDetailModel.getSlug());
            properties.putValue("currency", CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));
            // Date.toInstant().toString() gives an ISO-8601 UTC instant ending in "Z". createdAt
            // on the next line uses a pattern with no zone field, so the two values need not show
            // the same clock time.
            properties.putValue("timestamp", new Date().toInstant().toString());
            properties.putValue("createdAt", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
            String s;
            // Same fallback as elsewhere: with no logged-in customer both email and userId are
            // sent as the literal "undefined", never as null.
            if (currentCustomer != null)
            {
                s = currentCustomer.getEmail();
            }
            else
            {
                s = "undefined";
            }
            properties.putValue("email", s);
            if (currentCustomer != null)
            {
                s = currentCustomer.getUuid();
            }
            else
            {
                s = "undefined";
            }
            properties.putValue("userId", s);
            // content_type carries the category name, while fb_content_id and value repeat sku and
            // price under other keys.
            properties.putValue("content_type", productDetailModel.getCategory().getName());
            properties.putValue("fb_content_id", productDetailModel.getSku());
            properties.putValue("value", productDetailModel.getPrice());
            // Reads the i-th section name of the product's category for each of the four keys. Any
            // failure, such as too few sections or a null section list, is caught per index and
            // writes "undefined". For example, a category with two sections fills category_bp and
            // category_1 and sends "undefined" for category_2 and category_3.
            for (int i = 0; i < 4; i++)
            {
                try
                {
                    properties.putValue(categoryKeys[i], productDetailModel.getCategory().getSections().get(i).getName());
                }
                catch (Exception ex)
                {
                    properties.putValue(categoryKeys[i], "undefined");
                }
            }

            // Analytics.with returns the shared Segment client for this context, and track sends
            // the event named "ProductViewed" with the properties built above.
            Analytics.with(applicationContext).track("ProductViewed", properties);
            break;
        default:
            return;
        }
    }

    /**
     * products is a JSONArray used as a tuple: index 2 holds a page-type number and index 1 a list
     * of CategoryNode. Type 0 sends CategoryViewed and type 3 sends CampaignViewed; any other type
     * sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackPageViewEvent(PageViewEvent pageViewEvent)
    {
        pageViewEvent.getClass();
        Properties properties = new Properties();
        Context applicationContext = GalnevikApplication.appContext;
        CustomerProfileModel currentCustomer = AppUtils.getCurrentCustomer();
        // The non-empty check does not ensure that index 2 exists. A one- or two-element array
        // throws JSONException from getInt, which the catch below absorbs.
        if (pageViewEvent.products != null && pageViewEvent.products.length() != 0)
        {
            try
            {
                int int1 = pageViewEvent.products.getInt(2);
                // JSONArray.get returns the stored object as is, so this cast works only when the
                // poster put an ArrayList at index 1. Any other value throws ClassCastException,
                // which is caught below.
                ArrayList<CategoryNode> list = (ArrayList) pageViewEvent.products.get(1);
                if (int1 == 0)
                {
                    // The deepest node of the path, which is the last one, supplies the name and
                    // slug. An empty list throws here and is swallowed.
                    CategoryNode lastCategory = list.get(list.size() - 1);
                    properties.putValue("category_name", lastCategory.getName());
                    properties.putValue("category_url", "https://api.shop.example/mapi/c/" + lastCategory.getSlug());
                    properties.putValue("category_slug", lastCategory.getSlug());
                    properties.putValue("date", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
                    properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
                    Analytics.with(applicationContext).track("CategoryViewed", properties);
                }
                else if (int1 == 3)
                {
                    // The campaign name comes from the first node, but the URL and slug come from
                    // the last. For a one-element list both refer to the same node.
                    CategoryNode firstCategory = list.get(0);
                    CategoryNode lastCategory = list.get(list.size() - 1);
                    properties.putValue("campaign_name", firstCategory.getName());
                    properties.putValue("campaign_url", "https://api.shop.example/mapi/cm/" + lastCategory.getSlug());
                    properties.putValue("campaign_slug", lastCategory.getSlug());
                    properties.putValue("date", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
                    properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
                    String s;
                    if (currentCustomer != null)
                    {
                        s = currentCustomer.getEmail();
                    }
                    else
                    {
                        s = "undefined";
                    }
                    properties.putValue("email", s);
                    Analytics.with(applicationContext).track("CampaignViewed", properties);
                }
            }
            catch (Exception ex)
            {
                // Missing indices, bad casts and empty lists all end here. The message is read and
                // dropped, so the page view is simply not tracked.
                ex.getLocalizedMessage();
            }
        }
    }

    /**
     * Sends SaveForLater with the user id, time, and the product's name, action and two prices. A
     * null saveForLaterProduct throws inside the try and results in no event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSaveForLater(SaveForLaterEventData saveForLaterEventData)
    {
        saveForLaterEventData.toString();
        CartItemEvent saveForLaterProduct = saveForLaterEventData.saveForLaterProduct;
        Properties properties = new Properties();
        Context applicationContext = GalnevikApplication.appContext;
        CustomerProfileModel currentCustomer = AppUtils.getCurrentCustomer();
        try
        {
            String value;
            if (currentCustomer != null)
            {
                value = currentCustomer.getUuid();
            }
            else
            {
                value = "undefined";
            }
            properties.putValue("userId", value);
            properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
            properties.putValue("name", saveForLaterProduct.name);
            properties.putValue("action", saveForLaterProduct.action);
            // The primitive prices are boxed as Double so that Properties stores them as numbers.
            properties.putValue("original_price", Double.valueOf(saveForLaterProduct.originalPrice));
            properties.putValue("current_price", Double.valueOf(saveForLaterProduct.currentPrice));
            Analytics.with(applicationContext).track("SaveForLater", properties);
        }
        catch (Exception ex)
        {
            ex.getLocalizedMessage();
        }
    }

    /**
     * Sends a Session event with the session counter plus the customer's uuid and email, each
     * falling back to "undefined".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSession(SessionEventData sessionEventData)
    {
        sessionEventData.toString();
        Properties properties = new Properties();
        Context applicationContext = GalnevikApplication.appContext;
        CustomerProfileModel currentCustomer = AppUtils.getCurrentCustomer();
        try
        {
            properties.putValue("count", Integer.valueOf(sessionEventData.counterSession));
            String value;
            if (currentCustomer != null)
            {
                value = currentCustomer.getUuid();
            }
            else
            {
                value = "undefined";
            }
            properties.putValue("userId", value);
            String s;
            if (currentCustomer != null)
            {
                s = currentCustomer.getEmail();
            }
            else
            {
                s = "undefined";
            }
            properties.putValue("email", s);
            properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
            Analytics.with(applicationContext).track("Session", properties);
        }
        catch (Exception ex)
        {
            ex.getLocalizedMessage();
        }
    }

    /**
     * Handles bare AnalyticsEventType values posted on the bus. Four types map to track names; the
     * rest reach default and send nothing. Their properties carry only a date and a timestamp.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackSimpleEvent(AnalyticsEventType analyticsEventType)
    {
        Objects.toString(analyticsEventType);
        Properties properties = new Properties();
        // Date and timestamp are built before the switch, so they are computed even for types that
        // end up sending nothing.
        properties.putValue("date", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
        properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
        Context applicationContext = GalnevikApplication.appContext;
        switch (analyticsEventType)
        {
        case Launch:
            Analytics.with(applicationContext).track("Launch", properties);
            break;
        case FirstSession:
            Analytics.with(applicationContext).track("FirstSession", properties);
            break;
        case InAppMessageReceived:
            Analytics.with(applicationContext).track("InAppMessagerReceived", properties);
            break;
        case PushNotificationClicked:
            Analytics.with(applicationContext).track("PushNotificationClicked", properties);
            break;
        default:
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackTabViewEvent(TabViewData tabViewData)
    {
        tabViewData.toString();
        Properties properties = new Properties();
        Context applicationContext = GalnevikApplication.appContext;
        try
        {
            properties.putValue("tab_name", tabViewData.tabName);
            properties.putValue("date", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
            properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
            Analytics.with(applicationContext).track("TabsViewed", properties);
        }
        catch (Exception ex)
        {
            ex.getLocalizedMessage();
        }
    }

    /**
     * Add and Remove build identical properties and differ only in the event name. Other types
     * send nothing. There is no try here, so a null eventType throws from the switch.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackWishlistEvent(WishlistEventData wishlistEventData)
    {
        Properties properties = new Properties();
        Context applicationContext = GalnevikApplication.appContext;
        CustomerProfileModel currentCustomer = AppUtils.getCurrentCustomer();
        Objects.toString(wishlistEventData);
        AnalyticsEventType eventType = wishlistEventData.eventType;
        String productName = wishlistEventData.productName;
        String productSku = wishlistEventData.productSku;
        Double productPrice = wishlistEventData.productPrice;
        switch (eventType)
        {
        case AddToWishlist:
            properties.putValue("name", productName);
            properties.putValue("sku", productSku);
            properties.putValue("currency", CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));
            properties.putValue("price", productPrice);
            properties.putValue("date", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
            properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
            // Email here comes from AppUtils.getStoredUsername rather than from the customer
            // model, whereas userId still comes from the customer or falls back to "undefined".
            properties.putValue("email", AppUtils.getStoredUsername());
            String value;
            if (currentCustomer != null)
            {
                value = currentCustomer.getUuid();
            }
            else
            {
                value = "undefined";
            }
            properties.putValue("userId", value);
            Analytics.with(applicationContext).track("AddToWishlist", properties);
            break;
        case RemoveFromWishlist:
            properties.putValue("name", productName);
            properties.putValue("sku", productSku);
            properties.putValue("currency", CountryInfo.currencyCodes.get(AppUtils2.getCountryCode2()));
            properties.putValue("price", productPrice);
            properties.putValue("date", AppUtils2.formatDate("yyyy-MM-dd", new Date()));
            properties.putValue("timestamp", AppUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
            properties.putValue("email", AppUtils.getStoredUsername());
            String s;
            if (currentCustomer != null)
            {
                s = currentCustomer.getUuid();
            }
            else
            {
                s = "undefined";
            }
            properties.putValue("userId", s);
            Analytics.with(applicationContext).track("RemoveFromWishlist", properties);
            break;
        default:
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void trackCheckoutStarted(AnalyticsEvent analyticsEvent)
    {

        throw null;
    }

}
