/*
 * Starts the app's third-party services and keeps process-wide state in static fields. onCreate
 * runs setup in a fixed order: event bus registration, Realm, time-zone rules, the static instance
 * and context, trackers, device profiling, per-country analytics and messaging, the Picasso
 * singleton, maps, Remote Config and lifecycle callbacks. The per-country setups look up keys for
 * a country code in config maps and fall back to defaults. A CountrySelectionEvent received
 * through EventBus runs them again for the new country. configureWeldeVex does nothing, and
 * configureSegment has no context, until onCreate sets appContext.
 */
package com.galnevik.android.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.appsflyer.AppsFlyerLib;
import com.weldevex.dyapi.DYApi;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.huawei.hms.maps.MapsInitializer;
import com.salesforce.marketingcloud.MCLogListener;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.segment.analytics.Analytics;
import com.squareup.picasso.Picasso;
import com.dalsalio.TrustDefender.RL.TMXConfig;
import com.dalsalio.TrustDefender.RL.TMXProfiling;
import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.maps.MapsInitializer.Renderer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics2.AdjustTracker;
import app.tracking2.AppsFlyerTracker;
import app.config.AnalyticsConfig;
import app.config.FeatureFlags;
import app.config.NumericConstants;
import app.config.ServiceConfig;
import app.country.CountryAction;
import app.di.AdjustLifecycleCallbacks;
import app.di.AppListener;
import app.di.AppUtils2;
import app.di.BaseApplication;
import app.di.MemoryCacheManager;
import app.di.OnTaskCompleteListener;
import app.di.PaymentsInitializer;
import app.di.StartupTask;
import app.di.StoreSessionCache;
import app.events.CountrySelectionEvent;
import app.form.TokenRequester;
import app.notifications.OtpResultListener;
import app.remoteconfig.AnalyticsScope;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

import lib.android.paypal.com.magnessdk.MagnesSDK;
import lib.android.paypal.com.magnessdk.MagnesSettings;

import com.google.android.gms.tasks.Task;

import androidx.multidex.MultiDex;

public class GalnevikApplication extends BaseApplication implements OnMapsSdkInitializedCallback {
    /**
     * Set in onCreate from getApplicationContext and null before that.
     */
    public static Context appContext = null;
    public static Boolean enabled = false;
    /**
     * Set in onCreate to this application, after Realm and the time-zone rules are ready.
     */
    public static GalnevikApplication instance = null;
    public static Integer retryCount = 0;
    public static Boolean openedFromPush = false;
    /**
     * PayPal Magnes client metadata id, collected in onCreate; empty until then.
     */
    public static String sessionId = "";
    /**
     * Makes sure the time-zone provider is registered only once per process, because registering
     * zones that are already known throws.
     */
    private static final AtomicBoolean zoneRulesRegistered = new AtomicBoolean();
    public String countryCode;
    public String currency = "";
    public String languageCode;
    public WeakReference activityReference;
    public MemoryCacheManager cacheManager;
    public boolean initialized = false;
    public String region = "";
    // The digital invoice choices of the checkout: the tax regime and the invoice usage names.
    public String taxRegimeName;
    public String invoiceUsageName;
    public String selectedInvoiceUsage;

    /**
     * Uses the country's entry in analyticsPropertyIds as the DYApi secret and keeps the default
     * secret for a null, empty or unknown code. For example, a code absent from the map still
     * calls setContextAndSecret with the default.
     */
    public static void configureWeldeVex(String countryCode) {
        if (appContext != null) {
            if (countryCode == null) {
                countryCode = "";
            }
            String secret = "YOUR_DYNAMIC_YIELD_SECRET";
            if (!countryCode.isEmpty()) {
                HashMap hashMap = AnalyticsConfig.analyticsPropertyIds;
                if (hashMap.get(countryCode) != null) {
                    secret = (String) hashMap.get(countryCode);
                }
            }
            DYApi.setContextAndSecret(appContext, secret);
        }
    }

    public static void configureSegment(String countryCode) {
        Analytics.Builder builder;
        // A null or empty write key for the country falls back to the default, so Segment always
        // gets a non-empty key.
        String writeKey = AnalyticsConfig.analyticsSecrets.get(countryCode);
        if (writeKey == null) {
            writeKey = "";
        }
        if (writeKey.isEmpty()) {
            writeKey = "YOUR_SEGMENT_WRITE_KEY";
        }
        // These options make Segment record app lifecycle events and screen views by itself.
        builder = new Analytics.Builder(appContext, writeKey).trackApplicationLifecycleEvents().recordScreenViews();
        // Segment allows its singleton to be set only once and one client per write key, so a
        // second call from a country change keeps the first instance.
        Analytics analytics = null;
        try {
            analytics = builder.build();
            Analytics.setSingletonInstance(analytics);
        } catch (IllegalStateException e) {
            if (analytics != null) {
                analytics.shutdown();
            }
        }
    }

    public final void initAppsFlyer() {
        // Makes AppsFlyer hold its start-up reporting until a customer user id is supplied; init
        // and start run again on each call, including after every country change.
        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    @Override // android.app.Application, android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded,
        // because onCreate runs later.
        MultiDex.install(this);
    }

    public final void configureMarketingCloud(String countryCode) {
        // The FCM token request always runs, whether or not the country has a Marketing Cloud
        // application id.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new AppListener(this));
        String applicationId = ServiceConfig.appIds.get(countryCode);
        if (applicationId == null) {
            applicationId = "";
        }
        String accessToken = ServiceConfig.apiKeys.get(countryCode);
        if (accessToken == null) {
            accessToken = "";
        }
        String serverUrl = ServiceConfig.marketingCloudUrls.get(countryCode);
        // Missing map entries become empty strings, and the server URL and mid share that empty
        // default.
        String mid = "";
        if (serverUrl == null) {
            serverUrl = mid;
        }
        String accountId = ServiceConfig.marketingCloudAccountIds.get(countryCode);
        if (accountId != null) {
            mid = accountId;
        }
        // Marketing Cloud is initialised only when the country has an application id.
        if (!applicationId.isEmpty()) {
            MarketingCloudSdk.setLogLevel(2);
            MarketingCloudSdk.setLogListener(new MCLogListener.AndroidLogListener());
            // Device registration waits until a contact key is set, and the notification options
            // and URL handler are built on each call with the country code.
            MarketingCloudSdk.init(this, MarketingCloudConfig.builder().setApplicationId(applicationId).setAccessToken(accessToken).setSenderId("YOUR_FCM_SENDER_ID").setMarketingCloudServerUrl(serverUrl).setMid(mid).setDelayRegistrationUntilContactKeyIsSet(true).setAnalyticsEnabled(true).setNotificationCustomizationOptions(NotificationCustomizationOptions.create(new OtpResultListener(13, this, countryCode))).setUrlHandler(new AppListener(this)).build(this), new AppListener(this));
        }
    }

    @Subscribe
    public void newCountrySelected(CountrySelectionEvent countrySelectionEvent) {
        CountryAction.setCountry(appContext, countrySelectionEvent.countryCode);
        String countryCode = countrySelectionEvent.countryCode;
        configureWeldeVex(countryCode);
        configureMarketingCloud(countryCode);
        configureSegment(countryCode);
        initAppsFlyer();
    }

    @Override // com.google.android.gms.maps.OnMapsSdkInitializedCallback
    public final void onMapsSdkInitialized(Renderer renderer) {
    }

    @Override // android.app.Application
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        TokenRequester.sandboxMode = Boolean.FALSE;
        // Registered first, so country-change events posted during the rest of startup reach
        // newCountrySelected.
        EventBus.getDefault().register(this);
        Context applicationContext = getApplicationContext();
        // Realm must be initialised before any Realm instance is opened; the class lock orders
        // this with other code that locks Realm.class.
        synchronized (Realm.class) {
            Realm.init(applicationContext);
        }
        // getAndSet returns the old flag, so only the first onCreate in the process loads the TZDB
        // asset and registers its rules.
        if (!zoneRulesRegistered.getAndSet(true)) {
            InputStream inputStream = null;
            TzdbZoneRulesProvider zoneRulesProvider;
            try {
                inputStream = getAssets().open("org/threeten/bp/TZDB.dat");
                zoneRulesProvider = new TzdbZoneRulesProvider(inputStream);
            } catch (IOException e2) {
                // A missing or unreadable asset stops startup, since time-zone lookups would have
                // no rules.
                throw new IllegalStateException("TZDB.dat missing from assets.", e2);
            } finally {
                // The stream is closed once the provider has been built from it, and a failure to
                // close is ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException unused) {
                    }
                }
            }
            ZoneRulesProvider.registerProvider(zoneRulesProvider);
        }
        // instance and appContext are set only after Realm and time-zone setup, so code that reads
        // them earlier sees null.
        instance = this;
        appContext = getApplicationContext();
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.fullyInitialize();
        new StartupTask(this).execute(new Void[0]);
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new AppListener(this));
        // One flag controls both the Adjust tracker here and its lifecycle callbacks below.
        if (StoreSessionCache.getInstance().isAdjustTrackerEnabled()) {
            new AdjustTracker(StoreSessionCache.getInstance().logger, getBaseContext());
        }
        // Each tracker gets the shared session logger; this code keeps no reference to any of
        // them.
        new analytics3.AnalyticsTracker(StoreSessionCache.getInstance().logger, getBaseContext());
        new analytics.AnalyticsTracker(StoreSessionCache.getInstance().logger);
        new app.analytics3.AnalyticsTracker(StoreSessionCache.getInstance().logger);
        new app.analytics5.AnalyticsTracker(StoreSessionCache.getInstance().logger);
        new AppsFlyerTracker(StoreSessionCache.getInstance().logger);
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
        if (StoreSessionCache.getInstance().isAdjustTrackerEnabled()) {
            registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        }
        Context context = getApplicationContext();
        HashMap<String, String> map = new HashMap<>();
        // Magnes collects and submits device data with a null second argument and an empty map,
        // and the returned metadata id becomes sessionId.
        sessionId = MagnesSDK.getInstance().collectAndSubmit(context, null, map).getPaypalClientMetaDataId();
        // The per-country setups use the stored country code here and run again when the country
        // changes.
        configureWeldeVex(AppUtils2.getCountryCode2());
        DYApi.getInstance().enableDeveloperLogs(false);
        configureSegment(AppUtils2.getCountryCode2());
        Places.initialize(appContext, "YOUR_PLACES_API_KEY");
        // Both profiling setups retry connections twice and do not register for location services;
        // the second has its own org id, adds a fingerprint server and disables one option.
        TMXProfilingConnections tMXProfilingConnections3 = new TMXProfilingConnections().setRetryTimes(2);
        TMXConfig tmxConfig = new TMXConfig().setOrgId("YOUR_TMX_ORG_ID").setContext(appContext).setRegisterForLocationServices(false).setProfilingConnections(tMXProfilingConnections3);
        TMXProfiling.getInstance().init(tmxConfig);
        com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections profilingConnections = new com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections().setRetryTimes(2);
        com.dalsalio.TrustDefender.TMXConfig fingerprintConfig = new com.dalsalio.TrustDefender.TMXConfig().setOrgId("YOUR_TMX_FP_ORG_ID").setContext(appContext).setFPServer("imgs.signifyd.com").setRegisterForLocationServices(false).setProfilingConnections(profilingConnections).disableOption(4L);
        com.dalsalio.TrustDefender.TMXProfiling.getInstance().init(fingerprintConfig);
        configureMarketingCloud(AppUtils2.getCountryCode2());
        Context context4 = appContext;
        // appContext was set above, so this check only guards against getApplicationContext
        // returning null.
        if (context4 == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext2 = context4.getApplicationContext();
        // The image memory cache is capped at NumericConstants.maxFileBytes bytes.
        com.squareup.picasso.LruCache imageCache = new com.squareup.picasso.LruCache(NumericConstants.maxFileBytes.intValue());
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves decoded image memory but
        // drops alpha.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config != null) {
            // Installs this as the global Picasso instance. That fails if Picasso.get has already
            // created one.
            Picasso.setSingletonInstance(new Picasso.Builder(applicationContext2).memoryCache(imageCache).defaultBitmapConfig(config).build());
            // The Huawei maps key must be set before initialize.
            MapsInitializer.setApiKey("YOUR_HUAWEI_MAPS_API_KEY");
            MapsInitializer.initialize(appContext);
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // Remote Config fetches are throttled to at most one every
            // NumericConstants.secondsPerHour seconds.
            settingsBuilder.setMinimumFetchIntervalInSeconds(NumericConstants.secondsPerHour.intValue());
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(settings);
            AnalyticsScope analyticsScope = new AnalyticsScope();
            HashMap defaultFeatureFlags = FeatureFlags.defaultFeatureFlags;
            FirebaseRemoteConfig defaultsConfig = FirebaseRemoteConfig.getInstance();
            // The default feature flags are stored asynchronously, and the listener runs with the
            // analytics scope once that finishes.
            Task defaultsTask = defaultsConfig.setDefaultsAsync(defaultFeatureFlags);
            defaultsTask.addOnCompleteListener(new OnTaskCompleteListener(analyticsScope, 0));
            MagnesSettings.Builder magnesSettingsBuilder = new MagnesSettings.Builder(appContext);
            MagnesSettings magnesSettings = magnesSettingsBuilder.build();
            MagnesSDK.getInstance().setUp(magnesSettings);
            System.setProperty("magnes.debug.mode", Boolean.TRUE.toString());
            // Asks for the latest Google Maps renderer and reports the one chosen to
            // onMapsSdkInitialized.
            com.google.android.gms.maps.MapsInitializer.initialize(getApplicationContext(), Renderer.LATEST, this);
            if (StoreSessionCache.getInstance().isAdsBannerEnabled()) {
                // Mobile Ads start only when the ads banner flag is on.
                MobileAds.initialize(this, new PaymentsInitializer());
            }
            registerActivityLifecycleCallbacks(new CurrentActivityCallbacks(this));
            // AppsFlyer starts last in onCreate and again after each country change.
            initAppsFlyer();
            return;
        }
        throw new IllegalArgumentException("Bitmap config must not be null.");
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Android calls onTerminate only in emulated process environments, so cleanup placed here
     * would not run on real devices.
     */
    @Override // android.app.Application
    public final void onTerminate() {
        super.onTerminate();
    }
}
