/*
 * Builds and holds, as a lazily created singleton, two Retrofit clients that share one Gson
 * converter factory. The main client adapts calls to RxJava2, and its interceptor stamps each
 * request with JSON, version, device, store, auth and tracing headers. The notifier client only
 * adds an accept header. The main interceptor also learns an anonymous id from response headers,
 * persists it in preferences and sends it back on later requests while no customer token exists.
 * configureSecureClient can rebuild the main client with an extra attestation interceptor, after
 * which buildRetrofitClient replaces every service proxy the getters return.
 */
package com.galnevik.android.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.firebase.appcheck.FirebaseAppCheck;

import app.attestation.AppCheckInterceptor;
import app.attestation.SysIntegrityInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient;
import com.galnevik.android.model.auth.AuthAPIService;
import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.cart.CartAPIService;
import com.galnevik.android.model.catalog.CatalogAPIService;
import com.galnevik.android.model.catalog.DyMetadata;
import com.galnevik.android.model.category.CategoryAPIService;
import com.galnevik.android.model.category.CategoryListRequestModelSerializer;
import com.galnevik.android.model.cms.CmsAPIService;
import com.galnevik.android.model.configs.ConfigsAPIService;
import com.galnevik.android.model.ctc.CtcAPIService;
import com.galnevik.android.model.customer.CustomerAPIService;
import com.galnevik.android.model.location.LocationAPIService;
import com.galnevik.android.model.notifier.NotifierAPIService;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.model.paymentPlan.PaymentPlanAPIService;
import com.galnevik.android.model.product.ProductAPIService;
import com.galnevik.android.model.saveforlater.SaveForLaterAPIService;
import com.galnevik.android.model.search.SearchAPIService;
import com.galnevik.android.model.seller.SellerAPIService;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.model.settings.AppSettingsModel;
import com.galnevik.android.model.store.StoreAPIService;
import com.galnevik.android.utils.GalnevikApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.RemoteConfigKeys;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import text.StringUtils;


import app.di.AppUtils;
import app.di.AppUtils2;

public final class RetrofitClient {

    public static final String TAG = "d";

    /**
     * Read timeout in seconds for every OkHttp client built here, including the one rebuilt by
     * configureSecureClient.
     */
    public static final long CONNECTION_TIMEOUT = 60L;

    /**
     * Null until sharedInstance is first called, and null again after cleanRetrofitClient.
     */
    private static RetrofitClient instance;

    /**
     * Anonymous id taken from the X-GALNEVIK-ID response header. It is sent back when no customer
     * token exists. It stays empty until a response supplies one.
     */
    private String galnevikId = "";

    /**
     * Set by the request interceptor on each call. After the response it decides whether galnevikId
     * is reloaded from preferences.
     */
    private boolean isLoged = false;

    // Main client

    private Retrofit mapiRetrofitClient = null;

    // APIs

    private AuthAPIService authAPIService;

    private SearchAPIService searchAPIService;

    private ProductAPIService productAPIService;

    private OrderAPIService orderAPIService;

    private CategoryAPIService categoryAPIService;

    private StoreAPIService storeAPIService;

    private CmsAPIService cmsAPIService;

    private CustomerAPIService customerAPIService;

    private LocationAPIService locationAPIService;

    private SellerAPIService sellerAPIService;

    private CtcAPIService ctcAPIService;

    private CatalogAPIService catalogAPIService;

    private SaveForLaterAPIService saveForLaterAPIService;

    private PaymentPlanAPIService paymentPlanAPIService;

    private ConfigsAPIService configsAPIService;

    private CartAPIService cartAPIService;

    // Notifier Client

    private Retrofit notifierRetrofitClient;

    private NotifierAPIService notifierAPIService;

    /**
     * Builds the main client first, then the notifier client, so the converter factory is created
     * once and shared. Both clients get a 60-second read timeout and no automatic retry on
     * connection failure.
     */
    private RetrofitClient() {

        final Converter.Factory factory = createConverterFactory();

        {
            // MAIN RETROFIT CLIENT

            final Retrofit.Builder retrofitBuilder;
            retrofitBuilder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(app.config.CountryUrls.apiBaseUrl)
                    .addConverterFactory(factory);

            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // The header interceptor is added before timeout and retry are set;
            // configureSecureClient repeats these same steps so a rebuilt client keeps the
            // headers.
            configureMainRetrofitOkHttpClientBuilder(okHttpClientBuilder);

            retrofitBuilder.client(okHttpClientBuilder
                    .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build());

            // Builds the client and fills the service fields that the getters read.
            buildRetrofitClient(retrofitBuilder);
        }

        {
            // NOTIFIER RETROFIT CLIENT

            final Retrofit.Builder retrofitNotifierClientBuilder;
            retrofitNotifierClientBuilder = new Retrofit.Builder()
                    .baseUrl("https://acknowledge-notifier-external.marketplace.example")
                    .addConverterFactory(factory);

            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            configureNotifierRetrofitOkHttpClientBuilder(okHttpClientBuilder);

            retrofitNotifierClientBuilder.client(okHttpClientBuilder
                    .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build());

            notifierRetrofitClient = retrofitNotifierClientBuilder.build();

            // The only service on the notifier client; getNotifierAPIService returns this proxy.
            notifierAPIService = notifierRetrofitClient.create(NotifierAPIService.class);
        }
    }

    /**
     * Creates the instance on the first call. After cleanRetrofitClient, the next call builds a
     * fresh one with new interceptors and services.
     */
    public static RetrofitClient sharedInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Drops the shared instance and this object's two Retrofit references, so the next
     * sharedInstance call constructs everything again.
     */
    public void cleanRetrofitClient() {
        instance = null;
        mapiRetrofitClient = null;
        notifierRetrofitClient = null;
    }

    /**
     * Called from the constructor and from configureSecureClient. Each call overwrites all sixteen
     * service fields, so proxies fetched earlier keep using the client they were created from.
     */
    private void buildRetrofitClient(Retrofit.Builder builder) {

        mapiRetrofitClient = builder.build();

        if (mapiRetrofitClient == null) {
            throw new IllegalArgumentException("Impossible to create a Retrofit client");
        }

        authAPIService = mapiRetrofitClient.create(AuthAPIService.class);

        searchAPIService = mapiRetrofitClient.create(SearchAPIService.class);

        productAPIService = mapiRetrofitClient.create(ProductAPIService.class);

        orderAPIService = mapiRetrofitClient.create(OrderAPIService.class);

        categoryAPIService = mapiRetrofitClient.create(CategoryAPIService.class);

        storeAPIService = mapiRetrofitClient.create(StoreAPIService.class);

        cmsAPIService = mapiRetrofitClient.create(CmsAPIService.class);

        customerAPIService = mapiRetrofitClient.create(CustomerAPIService.class);

        locationAPIService = mapiRetrofitClient.create(LocationAPIService.class);

        sellerAPIService = mapiRetrofitClient.create(SellerAPIService.class);

        ctcAPIService = mapiRetrofitClient.create(CtcAPIService.class);

        catalogAPIService = mapiRetrofitClient.create(CatalogAPIService.class);

        saveForLaterAPIService = mapiRetrofitClient.create(SaveForLaterAPIService.class);

        paymentPlanAPIService = mapiRetrofitClient.create(PaymentPlanAPIService.class);

        configsAPIService = mapiRetrofitClient.create(ConfigsAPIService.class);

        cartAPIService = mapiRetrofitClient.create(CartAPIService.class);
    }


    /**
     * Fields rejected by RealmFieldExclusionStrategy are left out of bodies, and dates use the
     * pattern below with no zone part. CatalogRequestModel is written by
     * CategoryListRequestModelSerializer instead of by reflection.
     */
    private Converter.Factory createConverterFactory() {
        final GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.setExclusionStrategies(new RealmFieldExclusionStrategy(this));

        // The HH pattern is a 24-hour field. For example, 13:05 formats as 13:05.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        gsonBuilder.registerTypeAdapter(com.galnevik.android.model.entities.CatalogRequestModel.class, new CategoryListRequestModelSerializer());

        return GsonConverterFactory.create(gsonBuilder.create());
    }

    /**
     * Returns the named header's value, retrying with the lowercase name when the first lookup
     * gives nothing or an empty string. The result is never null; it is "" when neither lookup
     * finds a value.
     */
    private String getHeaderValue(Response response, String nameOfHeader) {

        String galnevikID = "";

        if (response.header(nameOfHeader) != null) {
            galnevikID = response.header(nameOfHeader);
        }

        if (galnevikID.isEmpty() && response.header(nameOfHeader.toLowerCase()) != null) {
            galnevikID = response.header(nameOfHeader.toLowerCase());
        }

        return galnevikID;
    }

    /**
     * Adds the interceptor that rewrites each main-client request. It reads settings and
     * preferences on every call and chooses auth and id headers from the stored user. It then
     * builds X-Request-ID and, after the response, updates the anonymous id used by the next
     * request.
     */
    private void configureMainRetrofitOkHttpClientBuilder(OkHttpClient.Builder builder) {

        builder.addInterceptor(chain -> {

            final Request request = chain.request();
            final Request.Builder requestBuilder = request.newBuilder();
            // The application context must already be set, since settings, preferences and package
            // info are all read through it.
            final Context context = GalnevikApplication.appContext;
            final AppSettingsManager settingsManager = new AppSettingsManager(context);
            final AppSettingsModel appSettingsModel = settingsManager.getAppSettingsModel();
            // This local id feeds only X-Request-ID. It starts from the stored fallbackUuid and is
            // replaced below by the customer uuid or the anonymous id when either exists.
            String galnevikId = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "fallbackUuid");

            // header replaces any value the service interface set under the same name rather than
            // adding a second one.
            requestBuilder.header("accept", "application/json");
            requestBuilder.header("X-Version", String.valueOf(2));
            requestBuilder.header("User-Agent", "marketplace_android");
            requestBuilder.header("X-Accept-Features",
                    "financed_payments, hosted_payments, fpay_payments_v2, paypal_rest_api, dy_hybrid_recommendations, catalog_redirect, split_payment, pagoefectivo_rest_api, one_time_password, fpay_debit, salesforce_support_contact_api, one_time_password_v2");

            // X-Device-Id is sent only for a non-null, non-empty value.
            final String deviceId = GalnevikApplication.instance.currency;
            if (deviceId != null && !deviceId.isEmpty()) {
                requestBuilder.header("X-Device-Id", deviceId);
            }

            final DyMetadata dyMetadata = AppUtils2.getDyMetadata();
            // Both personalization ids must be non-empty for either header to be sent.
            if (dyMetadata != null && !dyMetadata.getDyIdServer().isEmpty() && !dyMetadata.getDYJSession().isEmpty()) {
                requestBuilder.header("dyid-server", dyMetadata.getDyIdServer());
                requestBuilder.header("dy-jsession", dyMetadata.getDYJSession());
            }

            // With no stored settings, the store header defaults to mx and no auth or id headers
            // are added. isLoged then keeps its value from the previous request.
            if (appSettingsModel == null) {
                requestBuilder.header("X-Auth-Store", "mx");
            } else {

                requestBuilder.header("X-Auth-Store", appSettingsModel.getCountryCode());

                final CustomerModel customerModel = appSettingsModel.getUserModel();

                // A token marks the user as signed in. The customer uuid then replaces any
                // anonymous id in both X-GALNEVIK-ID and the request id.
                if (customerModel != null && customerModel.getToken() != null) {
                    isLoged = true;
                    requestBuilder.header("X-Auth", "Bearer " + customerModel.getToken());
                    requestBuilder.header("X-GALNEVIK-ID", customerModel.getUuid());
                    requestBuilder.header("X-Log-Id", GalnevikApplication.instance.region);
                    galnevikId = customerModel.getUuid();
                } else {
                    // Signed out: the anonymous id learned from an earlier response is sent only
                    // once it is non-empty, so the very first request goes without X-GALNEVIK-ID.
                    isLoged = false;
                    if (!this.galnevikId.isEmpty()) {
                        requestBuilder.header("X-GALNEVIK-ID", this.galnevikId);
                        galnevikId = this.galnevikId;
                    }
                }
            }

            // Example: with local id abc and a clock of 1000 ms, the header is Android-abc-1000;
            // with an empty id it is Android--1000.
            requestBuilder.header("X-Request-ID", StringUtils.concat("Android-", galnevikId, "-")
                    .append(System.currentTimeMillis()).toString());

            try {

                // The version headers need package info. Any exception here skips the rest of this
                // block, and the request still proceeds.
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                requestBuilder.header("X-App-Version", packageInfo.versionName);
                requestBuilder.header("X-Os-Version", String.valueOf(Build.VERSION.RELEASE));
                requestBuilder.header("X-App-Build", String.valueOf(packageInfo.versionCode));
                // Sends the initialized flag as the text true or false.
                requestBuilder.header("X-App-Ad-Tracking-Enabled", String.valueOf(GalnevikApplication.instance.initialized));

                settingsManager.close();

            } catch (Exception e) {
                e.getLocalizedMessage();
            }

            // Keeps the original method and body on the rebuilt request.
            requestBuilder.method(request.method(), request.body());

            // Proceeds synchronously. The id bookkeeping below runs only after a response arrives
            // and is skipped if proceed throws.
            final Response response = chain.proceed(requestBuilder.build());

            // The first response after the stored headerUuid is empty saves its X-GALNEVIK-ID. That
            // value may itself be "", in which case the next response tries again. Later responses
            // only reload the stored value while signed out.
            if (AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "headerUuid").isEmpty()) {
                this.galnevikId = getHeaderValue(response, "X-GALNEVIK-ID");
                AppUtils.putStringPreference(context, "galnevikPreferences", "headerUuid", this.galnevikId);
            } else if (!isLoged) {
                // While signed in, this.galnevikId is left unchanged, because the customer uuid is
                // sent instead.
                this.galnevikId = AppUtils.getSharedPreferenceString(context, "galnevikPreferences", "headerUuid");
            }

            return response;
        });
    }

    /**
     * Sets accept to application/json and otherwise forwards the request unchanged.
     */
    private void configureNotifierRetrofitOkHttpClientBuilder(OkHttpClient.Builder builder) {

        builder.addInterceptor(chain -> {

            final Request request = chain.request();
            final Request.Builder requestBuilder = request.newBuilder();

            requestBuilder.header("accept", "application/json");

            requestBuilder.method(request.method(), request.body());

            return chain.proceed(requestBuilder.build());
        });
    }

    /**
     * Rebuilds the main client with an attestation interceptor added after the header interceptor,
     * so attestation sees the request with headers already applied. It does nothing when no main
     * client exists or when NONE is passed. newBuilder keeps the current base URL, converter and
     * call adapter; only the OkHttp client is replaced.
     */
    public void configureSecureClient(Context context, Security security) {

        if (mapiRetrofitClient != null && security != Security.NONE) {

            // Paths the attestation interceptor applies to, chosen per country from remote config.
            List<String> list = getProtectedRules();
            Retrofit.Builder builder = mapiRetrofitClient.newBuilder();

            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            configureMainRetrofitOkHttpClientBuilder(okHttpClientBuilder);

            switch (security) {
                case APPCHECK:
                    // AppCheckInterceptor
                    FirebaseAppCheck appCheckService = FirebaseAppCheck.getInstance();

                    okHttpClientBuilder.addInterceptor(new AppCheckInterceptor(appCheckService, list));
                    break;

                case SYSINTEGRITY:
                    // SysIntegrityInterceptor
                    SafetyDetectClient safetyDetectClient = SafetyDetect.getClient(context);

                    okHttpClientBuilder.addInterceptor(new SysIntegrityInterceptor(safetyDetectClient, list));
                    break;

                default:
                    break;
            }

            // Same timeout and retry settings as the constructor, so the rebuilt client differs
            // only by the attestation interceptor.
            final OkHttpClient newClient = okHttpClientBuilder
                    .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();

            builder.client(newClient);

            // Replaces every service field; callers holding earlier proxies keep the client
            // without attestation.
            buildRetrofitClient(builder);
        }
    }

    /**
     * Looks up the remote-config key for the current country and parses its value as a JSON string
     * array. An empty value or any exception falls back to the interceptor's default protected
     * paths.
     */
    private List<String> getProtectedRules() {

        try {
            final String remoteConfigKey = RemoteConfigKeys.protectedPathsByCountry.get(AppUtils2.getCountryCode2());
            final String jsonString = FirebaseRemoteConfig.getInstance().getString(remoteConfigKey);

            if (!jsonString.isEmpty()) {
                final Type tokenType = new TypeToken<List<String>>() {
                }.getType();
                Object fromJson = new Gson().fromJson(jsonString, tokenType);
                // The TypeToken makes Gson build a List of String from an array such as
                // ["/a","/b"]; the cast is unchecked.
                return (List<String>) fromJson;
            }
        } catch (Exception error) {
        }

        return AppCheckInterceptor.Companion.getDEFAULT_PROTECTED_PATHS();
    }

    // API Services

    public AuthAPIService getAuthAPIService() {
        return authAPIService;
    }

    public SearchAPIService getSearchAPIService() {
        return searchAPIService;
    }

    public ProductAPIService getProductAPIService() {
        return productAPIService;
    }

    public OrderAPIService getOrderAPIService() {
        return orderAPIService;
    }

    public CategoryAPIService getCategoryAPIService() {
        return categoryAPIService;
    }

    public StoreAPIService getStoreAPIService() {
        return storeAPIService;
    }

    public CmsAPIService getCmsAPIService() {
        return cmsAPIService;
    }

    public CustomerAPIService getCustomerAPIService() {
        return customerAPIService;
    }

    public LocationAPIService getLocationAPIService() {
        return locationAPIService;
    }

    public SellerAPIService getSellerAPIService() {
        return sellerAPIService;
    }

    public CtcAPIService getCtcAPIService() {
        return ctcAPIService;
    }

    public CatalogAPIService getCatalogAPIService() {
        return catalogAPIService;
    }

    public SaveForLaterAPIService getSaveForLaterAPIService() {
        return saveForLaterAPIService;
    }

    public PaymentPlanAPIService getPaymentPlanAPIService() {
        return paymentPlanAPIService;
    }

    public ConfigsAPIService getConfigsAPIService() {
        return configsAPIService;
    }

    public CartAPIService getCartAPIService() {
        return cartAPIService;
    }

    public NotifierAPIService getNotifierAPIService() {
        return notifierAPIService;
    }

    /**
     * Replaced by configureSecureClient and set to null by cleanRetrofitClient.
     */
    public Retrofit getMapiRetrofitClient() {
        return mapiRetrofitClient;
    }

    /**
     * The anonymous id learned from responses, "" until one arrives; this is never the customer
     * uuid.
     */
    public String getGalnevikId() {
        return galnevikId;
    }
}
