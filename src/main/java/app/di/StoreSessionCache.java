/*
 * A process-wide holder for store settings and per-session checkout data, reached through the
 * lazily created getInstance singleton. The first time getStoreSettings or getCurrencyFormats
 * finds its field null, it reads the settings from MemoryCacheManager under StoreSettingsCacheKey.
 * setStoreSettings also refreshes appStoreAvailable from the store model. The feature-flag methods
 * all read the store model and return false when it is missing.
 */
package app.di;

import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.order.PlaceOrderStateModel;
import com.galnevik.android.model.store.CurrencyFormat;
import com.galnevik.android.model.store.StoreSettingsResponseModel;
import com.galnevik.android.model.store.form.FormValidator;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.product.PaymentPlanSummary;

public final class StoreSessionCache {

    public static StoreSessionCache instance;
    public Boolean appStoreAvailable = Boolean.TRUE;
    public PlaceOrderStateModel orderModel = null;
    public CurrencyFormat currencyFormats = null;
    public StoreSettingsResponseModel storeSettings = null;
    public StaticPaymentMethod cmsModel = null;
    public PaymentPlanSummary userSession = null;
    public FormValidator storeFormModel = null;
    public String tokenType = "";
    public HashMap<String, String> pendingMap = null;
    public HashMap<String, Object> regionMap = null;
    public HashMap<String, Object> currencyMap = null;
    public final EventBus logger = EventBus.getDefault();
    public boolean loaded = false;
    /** Set when the signed-in user changes (sign-out), so screens reload what they show. */
    public Boolean sessionChanged = Boolean.FALSE;
    public Boolean hasStoreSettings = Boolean.FALSE;
    public HashMap<String, Object> extras = new HashMap<>();
    public String lastError = "";
    public String lastMessage = null;
    public Boolean adjustTrackerFlag = Boolean.FALSE;
    public byte[] cachedBytes = null;

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized StoreSessionCache getInstance() {
        if (instance == null) {
            instance = new StoreSessionCache();
        }
        return instance;
    }

    public final void loadStoreSettings() {
        try {
            // A null result leaves storeSettings and currencyFormats unchanged.
            StoreSettingsResponseModel storeSettingsResponseModel = (StoreSettingsResponseModel) MemoryCacheManager.getInstance().get("StoreSettingsCacheKey", -1, new StoreTypeToken().getType());
            if (storeSettingsResponseModel != null) {
                setStoreSettings(storeSettingsResponseModel);
                // If the store model is null, this throws after storeSettings has already been
                // set, and the catch below swallows the exception.
                this.currencyFormats = storeSettingsResponseModel.getStoreModel().getCurrencyFormats();
            }
        } catch (Exception e) {
            // Every failure is swallowed, so callers see null fields rather than an exception.
            e.getLocalizedMessage();
        }
    }

    public final void setStoreSettings(StoreSettingsResponseModel storeSettingsResponseModel) {
        this.storeSettings = storeSettingsResponseModel;
        // Without an availability entry, appStoreAvailable keeps its previous value, which starts
        // as TRUE.
        if (storeSettingsResponseModel.getStoreModel() != null && storeSettingsResponseModel.getStoreModel().getAppStoreAvailability() != null) {
            this.appStoreAvailable = storeSettingsResponseModel.getStoreModel().getAppStoreAvailability().getStatus().isActive();
        }
    }

    /**
     * Each call made while currencyFormats is null retries the cache lookup, and the result can
     * still be null.
     */
    public final CurrencyFormat getCurrencyFormats() {
        if (this.currencyFormats == null) {
            loadStoreSettings();
        }
        return this.currencyFormats;
    }

    /**
     * Drops what belongs to the signed-in user's session (order in progress, session, pending
     * amounts, extras); store settings and formats stay.
     */
    public final void clearSession() {
        this.orderModel = null;
        this.userSession = null;
        this.pendingMap = null;
        this.extras.clear();
    }

    /**
     * A missing map yields a new empty map that is not stored, so any entries put into it are
     * lost.
     */
    public final HashMap<String, String> getPendingMap() {
        HashMap<String, String> map = this.pendingMap;
        return map == null ? new HashMap<>() : map;
    }

    /**
     * Creates the model on first use and keeps it, so callers share one instance until
     * clearSession nulls it.
     */
    public final PlaceOrderStateModel getOrderModel() {
        if (this.orderModel == null) {
            this.orderModel = new PlaceOrderStateModel();
        }
        return this.orderModel;
    }

    public final HashMap<String, Object> getRegionMap() {
        return AppUtils.nonNullHashMap(this.regionMap);
    }

    public final StoreSettingsResponseModel getStoreSettings() {
        if (this.storeSettings == null) {
            loadStoreSettings();
        }
        return this.storeSettings;
    }

    /**
     * Each feature flag below follows this pattern: false when the settings or their store model
     * are missing, otherwise the store model's value. getStoreSettings may retry loading on every
     * call.
     */
    public final boolean isAdjustTrackerEnabled() {
        if (getStoreSettings() == null || getStoreSettings().getStoreModel() == null) {
            return false;
        }
        return getStoreSettings().getStoreModel().isAdjustTrackerEnabled();
    }

    public final boolean isAdsBannerEnabled() {
        if (getStoreSettings() == null || getStoreSettings().getStoreModel() == null) {
            return false;
        }
        return getStoreSettings().getStoreModel().isAdsBannerHomeAndroidEnabled();
    }

    public final boolean isAlternativeRecipientShown() {
        if (getStoreSettings() == null || getStoreSettings().getStoreModel() == null) {
            return false;
        }
        return getStoreSettings().getStoreModel().isShowAlternativeRecipient();
    }

    public final boolean isAvailableStockShown() {
        if (getStoreSettings() == null || getStoreSettings().getStoreModel() == null) {
            return false;
        }
        return getStoreSettings().getStoreModel().isShowAvailableStock();
    }

    public final boolean isDigitalInvoiceUsageShown() {
        if (getStoreSettings() == null || getStoreSettings().getStoreModel() == null) {
            return false;
        }
        return getStoreSettings().getStoreModel().isShowDigitalInvoiceUsage();
    }

    public final boolean isTaxlessEventEnabled() {
        if (getStoreSettings() == null || getStoreSettings().getStoreModel() == null) {
            return false;
        }
        return getStoreSettings().getStoreModel().isTaxlessEventAndroid();
    }
}
