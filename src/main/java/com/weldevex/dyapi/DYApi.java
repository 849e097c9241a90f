package com.weldevex.dyapi;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weldevex.dyapi.DYApiResults.DYJsonArrayResult;
import com.weldevex.dyapi.DYApiResults.DYJsonObjectResult;
import com.weldevex.dyapi.DYApiResults.DYObjectResult;
import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;
import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dypush.DYPushNotifHandler;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYCustomSettings;
import com.weldevex.engine.DYEngine;
import com.weldevex.engine.DYPageContext;
import com.weldevex.engine.DYProductActivityDataListener;
import com.weldevex.engine.DYRecommendationListenerItf;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.userdata.external.DYUserData;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facade over a single shared engine; most calls check that the engine is initialized and return
 * false, null or the default otherwise.
 */
public class DYApi {

    /**
     * Static, so every instance shares the one engine set up on first initialization.
     */
    private static DYEngine mEngine;
    private static DYApi sDYApi = null;

    public DYApi(Context context, String secret, String encrypted, DYSetSecretResult successCallback) {

        // A second construction is ignored and leaves the existing engine in place.
        if (sDYApi != null)
            return;

        mEngine = new DYEngine(context, secret, encrypted, successCallback);
        DYLogger.d("init ended, DYTime: ", DYLogger.getTimeSinceStartImMillis());
        DYLogger.developer("DYApi initialized");
    }

    public static DYApi setContextAndSecret(final Context context, final String secret) {
        return setContextAndSecret(context, secret, (DYSetSecretResult) null);
    }

    public static DYApi setContextAndSecret(final Context context, final String secret, final DYSetSecretResult successCallback) {
        // The saved secret is read before initialization so the engine receives it and a later
        // change can be detected.
        final String savedSecret = DYEngine.getSecret(context);


        // Only the first call creates the instance; later calls return the same one.
        if (sDYApi == null) {
            DYLogger.developer("DYApi start initializing");
            sDYApi = new DYApi(context, secret, savedSecret, successCallback);
        }

        // A differing secret on a later call switches sections instead of rebuilding the engine;
        // with no saved secret nothing is switched.
        if (savedSecret != null && !secret.equals(savedSecret))
            mEngine.switchSections(secret, successCallback);


        return sDYApi;
    }

    public static DYApi setContextAndSecret(final Context context, final String secret, final DYCustomSettings customSettings, final DYSetSecretResult successCallback) {
        // Settings are applied before the saved secret is read and the engine is created, so they
        // take effect at initialization.
        if (customSettings != null)
            DYEngine.setCustomSettings(customSettings);

        final String savedSecret = DYEngine.getSecret(context);

        if (sDYApi == null) {
            DYLogger.developer("DYApi start initializing");
            sDYApi = new DYApi(context, secret, savedSecret, successCallback);
        }

        if (savedSecret != null && !secret.equals(savedSecret))
            mEngine.switchSections(secret, successCallback);

        return sDYApi;
    }

    /**
     * Opt in to consent
     *
     * @return true if the engine is initialized
     */
    public boolean consentOptIn() {
        boolean ret = false;
        if (mEngine.initialized()) {
            ret = true;
            mEngine.consentOpt(true);
        }

        return ret;
    }

    /**
     * Opt out of consent
     *
     * @return true if the engine is initialized
     */
    public boolean consentOptOut() {
        boolean ret = false;
        if (mEngine.initialized()) {
            ret = true;
            mEngine.consentOpt(false);
        }

        return ret;
    }

    /**
     * trackNotificationClick
     * Track Notification Click event - call this API when the app is opened by a push notification
     * The Analytic is fired only for Dy push notification
     *
     * @param bundle
     * @param context
     */

    public static void trackNotificationClick(Bundle bundle, Context context) {
        // With no bundle there is nothing to cancel or report.
        if (bundle == null)
            return;

        if (context != null) {
            int id = bundle.getInt("dyNotificationId");

            // An id of 0 or below, including a missing key, cancels no notification; the click
            // report is still attempted.
            if (id > 0) {
                NotificationManager notificationManager =
                        (NotificationManager) context.
                                getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(id);
                }
            }
        }



        // The report is sent only when data can be extracted from the bundle.
        JSONObject extras = DYPushNotifHandler.extractDataForClickReport(bundle);
        if (extras != null) {
            DYPushNotifHandler.sendReport(extras);
        }
    }

    /**
     * subscribeToPushNotifications
     * subscribe to push notification
     *
     * @return false if the engine is not initialized, else the engine's result
     */

    public boolean subscribeToPushNotifications() {
        boolean ret = false;

        if (mEngine.initialized()) {
            ret = mEngine.subscribeToPushNotification(true);
        }

        return ret;
    }

    /**
     * unSubscribeFromPushNotifications
     * unSubscribe to push notification
     *
     * @return false if the engine is not initialized, else the engine's result
     */

    public boolean unSubscribeFromPushNotifications() {
        boolean ret = false;

        if (mEngine.initialized()) {
            ret = mEngine.subscribeToPushNotification(false);
        }

        return ret;
    }

    /**
     * setPushNotificationId
     * Call this function when push is init or when notification id is changed
     *
     * @param notificationId
     * @return false if engine is not initialized or notificationId is null
     */
    public boolean setPushNotificationId(String notificationId) {
        boolean ret = false;

        // A null id is refused even when the engine is ready.
        if ((mEngine.initialized()) && (notificationId != null)) {
            ret = mEngine.setPushNotificationId(notificationId, true);
        } else {

            DYLogger.developer("DYApi setPushNotificationId called with: ", notificationId);
            ret = false;
        }

        return ret;
    }


    /**
     * savePushNotificationId
     * Call this function when app is init or when notification id is changed
     *
     * @param notificationId
     * @return false if engine is not initialized or notificationId is null
     */
    public boolean savePushNotificationId(String notificationId) {
        boolean ret = false;

        if ((mEngine.initialized()) && (notificationId != null)) {
            // Same as setPushNotificationId but passes false to the engine's second argument.
            ret = mEngine.setPushNotificationId(notificationId, false);
        } else {
            DYLogger.developer("DYApi savePushNotificationId called with: ", notificationId);
            ret = false;
        }

        return ret;
    }

    /**
     * Get user audiences
     *
     * @return null if the engine is not initialized
     */
    public JSONArray getUserAudiences() {
        DYLogger.developer("DYApi getUserAudiences called");
        JSONArray ret = null;
        if (mEngine.initialized()) {
            ret = mEngine.getUserAudiences();
        }

        return ret;
    }

    /**
     * Get user audiences on the DY API executor
     *
     * @param callback - with result audiences
     */
    public void getUserAudiences(final DYJsonArrayResult callback) {
        // The callback gets the same result as the synchronous call, delivered from the engine's
        // executor.
        DYRunnable run = new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                if (callback != null) {
                    callback.onEnd(getUserAudiences());
                }
            }
        };

        mEngine.runOnDYAPIExecutor(run);
    }


    /**
     * get user id in DY infra
     *
     * @param callback - with result DYId
     */
    public void getDYId(final DYStringParamHandler callback) {
        DYRunnable run = new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                if (callback != null) {
                    callback.onEnd(getDYId());
                }
            }
        };

        mEngine.runOnDYAPIExecutor(run);
    }

    /**
     * Get user id in DY infra
     *
     * @return Current session DYId that holds in sdk
     */
    public String getDYId() {
        // Reads the stored user data directly and does not require the engine to be initialized;
        // null if none is stored.
        final DYInnerUserDataGetterItf data = DYUserDataHandler.getInnerUserData();
        String ret = null;
        if (data != null) {
            ret = data.getUserID();
        }
        return ret;
    }


    /**
     * Get user affinities profile
     *
     * @return null if the engine is not initialized
     */
    public JSONObject getUserAffinityProfile() {
        DYLogger.developer("DYApi getUserAffinity called");
        JSONObject ret = null;
        if (mEngine.initialized()) {
            ret = mEngine.getUserAffinityProfile();
        }

        return ret;
    }

    /**
     * Get user affinities profile on the DY API executor
     *
     * @param callback - with result affinity profile
     */
    public void getUserAffinityProfile(final DYJsonObjectResult callback) {
        DYRunnable run = new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                if (callback != null) {
                    callback.onEnd(getUserAffinityProfile());
                }
            }
        };

        mEngine.runOnDYAPIExecutor(run);
    }

    /**
     * Set user affinities profile
     *
     * @param affinities
     * @return
     */
    public boolean setRecommendationAffinities(final JSONObject affinities) {
        boolean ret = false;
        // Null affinities are refused without reaching the engine.
        if ((mEngine.initialized()) && affinities != null) {
            ret = mEngine.setAffinities(affinities);
        }

        DYLogger.developer("DYApi setRecommendationAffinities called with: ", affinities);
        return ret;
    }

    /**
     * Request product activity data
     *
     * @return true if the request was handed to the engine
     */
    public boolean getProductActivityData(JSONArray productIds, JSONArray fields, String source, boolean force, DYProductActivityDataListener listener) {
        boolean ret = false;
        // An empty or null id array returns false and sends no request.
        if (mEngine.initialized() && productIds != null && productIds.length() > 0) {
            mEngine.getProductActivityData(productIds, fields, source, force, listener);
            ret = true;
        }

        return ret;
    }


    /**
     * loadSmartObject - Methods loads smart object to the view given
     *
     * @param target
     * @param smartObject
     * @param smartObjectUrl
     */
    public void loadSmartObject(final WebView target, String smartObject, String smartObjectUrl) {
        loadSmartObject(target, smartObject, smartObjectUrl, null);
    }

    /**
     * loadSmartObject - Methods loads smart object to the view given
     *
     * @param target
     * @param smartObjectUrl
     * @param callback
     */
    public void loadSmartObject(final WebView target, final String smartObject, final String smartObjectUrl, final DYLoadSmartObjectResult callback) {
        if (mEngine.initialized()) {
            mEngine.loadSmartObject(smartObject, target, smartObjectUrl, callback);
            DYLogger.developer("DYApi loadSmartObject called with: ", smartObject);
        }
    }

    /**
     * loadSmartObject - Methods loads smart object to the given ImageView
     *
     * @param target
     * @param smartObject
     * @param smartObjectUrl
     */
    public void loadSmartObject(final ImageView target, String smartObject, String smartObjectUrl) {
        loadSmartObject(target, smartObject, smartObjectUrl, null);
    }

    /**
     * loadSmartObject - Methods loads smart object to the given ImageView
     *
     * @param target
     * @param smartObjectUrl
     * @param callback
     */
    public void loadSmartObject(final ImageView target, final String smartObject, final String smartObjectUrl, final DYLoadSmartObjectResult callback) {
        if (mEngine.initialized()) {
            mEngine.loadSmartObject(smartObject, target, smartObjectUrl, callback);
            DYLogger.developer("DYApi loadSmartObject called with: ", smartObject);
        }
    }

    /**
     * Get smart objects content as a JSon object
     *
     * @param uniqueId
     * @return
     */
    public JSONObject getSmartObjectData(String uniqueId) {
        JSONObject ret = null;
        if (mEngine.initialized()) {
            ret = mEngine.getSmartObjectData(uniqueId);
        }

        return ret;
    }


    /**
     * Get smart objects content to DYJsonObjectResult
     *
     * @param uniqueId
     * @param callback - with result JSONObject of the smart object content
     */
    public void getSmartObjectData(final String uniqueId, final DYJsonObjectResult callback) {
        DYRunnable run = new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                if (callback != null) {
                    callback.onEnd(getSmartObjectData(uniqueId));
                }
            }
        };

        mEngine.runOnDYAPIExecutor(run);
    }

    /**
     * Get a smart variable value
     *
     * @param varName
     * @param defaultValue - returned if the engine is not initialized
     * @return
     */
    public Object getSmartVariable(String varName, Object defaultValue) {
        Object ret = defaultValue;
        if (mEngine.initialized()) {
            ret = mEngine.getSmartVariableValue(varName, defaultValue);
        }

        DYLogger.developer("DYApi getSmartVariable called with: ", varName, " result is: ", ret, " defaultValue: ", defaultValue);
        return ret;
    }

    /**
     * Get a smart variable value on the DY API executor
     *
     * @param varName
     * @param callback - with result value
     */
    public void getSmartVariable(final String varName, final DYObjectResult callback) {
        DYRunnable run = new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                if (callback != null) {
                    // Null is the default, so the callback gets null when the engine is not
                    // initialized.
                    callback.onEnd(getSmartVariable(varName, (Object) null));
                }
            }
        };

        mEngine.runOnDYAPIExecutor(run);
    }

    /**
     * Set the listener for engine callbacks
     *
     * @param listener
     */
    public void setListener(DYListenerItf listener) {
        DYLogger.developer("DYApi setListener called with listener: ", listener != null ? listener.getClass().toString() : "null");
        if (mEngine.initialized()) {
            mEngine.onListenerSet(listener);
        }
    }

    /**
     * trackSmartObjectClick - track a click on a smart object
     *
     * @param url
     */
    public void trackSmartObjectClick(String url) {

        DYLogger.developer("DYApi trackSmartObjectClick called with: ", url);
        // Unlike most calls here, this does not check initialization before reaching the engine.
        mEngine.trackSmartObject(url, "c");
    }

    /**
     * trackSmartObjectImpression - track an impression of a smart object
     *
     * @param url
     */
    public void trackSmartObjectImpression(String url) {

        DYLogger.developer("DYApi trackSmartObjectImpression called with: ", url);
        mEngine.trackSmartObject(url, "imp");
    }

    /**
     * setEvaluator
     * This function is used to activate evaluators
     *
     * @param name
     * @param params
     * @param saveBetweenSessions
     * @return true if the engine is initialized and name is not null
     */
    public boolean setEvaluator(String name, JSONArray params, boolean saveBetweenSessions) {
        return setEvaluator(name, params, saveBetweenSessions, (DYEvaluatorSet) null);
    }

    /**
     * setEvaluator
     * This function is used to activate evaluators
     * After evaluator is completing its operation a provided callback will be called
     *
     * @param name
     * @param params
     * @param saveBetweenSessions
     * @return true if the engine is initialized and name is not null
     */
    public boolean setEvaluator(String name, JSONArray params, boolean saveBetweenSessions, final Runnable completionHandler) {
        DYEvaluatorSet innerCallback = null;
        if (completionHandler != null)
            innerCallback = new DYEvaluatorSet() {
                @Override
                public void onEvaluatorSet(String name, JSONArray params, boolean saveBetweenSessions) {
                    completionHandler.run();
                }
            };

        return setEvaluator(name, params, saveBetweenSessions, innerCallback);
    }

    /**
     * setEvaluator
     * This function is used to activate evaluators
     * After evaluator is completing its operation a provided callback will be called
     *
     * @param name
     * @param params
     * @param saveBetweenSessions
     * @param successCallback
     * @return true if the engine is initialized and name is not null
     */
    public boolean setEvaluator(String name, JSONArray params, boolean saveBetweenSessions, DYEvaluatorSet successCallback) {
        boolean ret = false;
        // True means the request was handed over, not that the evaluator was applied; the callback
        // reports completion.
        if (mEngine.initialized() && name != null) {
            ret = true;
            mEngine.setEvaluator(name, params, saveBetweenSessions, successCallback);
        }
        DYLogger.developer("DYApi setEvaluator called with: ", name, ", params: ", params, ", saveBetweenSessions: ", saveBetweenSessions);
        return ret;
    }

    /**
     * Track Page class view event to DY Engine
     *
     * @param uniqueId - the current product ID, category name, or landing feature unique ID.
     * @param context  - this is used to specify the current page context
     * @return false if the engine is not initialized, else the engine's result
     */
    public boolean trackPageView(String uniqueId, DYPageContext context) {
        return trackPageView(uniqueId, context, null);
    }

    /**
     * Track Page class view event to DY Engine
     *
     * @param uniqueId          - the current product ID, category name, or landing feature unique ID.
     * @param context           - this is used to specify the current page context
     * @param successfullEvents - track result callback
     * @return false if the engine is not initialized, else the engine's result
     */
    public boolean trackPageView(String uniqueId, DYPageContext context, final DYTrackResult successfullEvents) {
        if (uniqueId != null) {
            try {
                // Re-reads the UTF-8 bytes as ISO-8859-1 so each byte becomes one char; "é"
                // becomes two chars. On failure the original value is kept.
                uniqueId = new String(uniqueId.getBytes(Charset.forName("UTF-8")), "ISO8859-1");
            } catch (Exception e) {
            }
        }
        DYLogger.developer("DYApi trackPageView called with uniqueID: ", uniqueId, " and context: ", context);
        // An uninitialized engine gets no call and the result is false.
        return mEngine.initialized() ? mEngine.onTrackPageView(uniqueId, context, successfullEvents) : false;
    }

    /**
     * Track event to DY Engine
     *
     * @param eventName  - name of the event to be tracked
     * @param properties - properties to be sent in JSON format
     * @return the engine's result
     */
    public boolean trackEvent(String eventName, JSONObject properties) {
        return trackEvent(eventName, properties, null);
    }

    /**
     * Track event to DY Engine
     *
     * @param eventName         - name of the event to be tracked
     * @param properties        - properties to be sent in JSON format
     * @param successfullEvents - track result callback
     * @return the engine's result
     */

    public boolean trackEvent(String eventName, JSONObject properties, final DYTrackResult successfullEvents) {
        if (eventName != null) {
            try {
                // Same byte re-encoding as trackPageView, keeping the original name on failure.
                eventName = new String(eventName.getBytes(Charset.forName("UTF-8")), "ISO8859-1");
            } catch (Exception e) {
            }
        }

        DYLogger.developer("DYApi trackEvent called with eventName: ", eventName, " and properties: ", properties);
        // Passes straight to the engine with no initialization check.
        return mEngine.onTrackEvent(eventName, properties, successfullEvents);
    }

    /**
     * Update user data to DY Engine
     *
     * @param userData - user data to be sent to DY Engine
     * @return false if the engine is not initialized, else the engine's result
     */
    public boolean identifyUser(DYUserData userData) {
        DYLogger.developer("DYApi identifyUser called with: ", userData);
        return mEngine.initialized() ? mEngine.setUserData(userData) : false;
    }

    /**
     * trackRecomItemClick - Method is used for tracking a click on an item of the recom
     *
     * @param recomId
     * @param itemId
     */
    public boolean trackRecomItemClick(String recomId, String itemId) {
        boolean ret = false;

        if (mEngine.initialized() && recomId != null && itemId != null) {
            ret = mEngine.trackRcomClick(recomId, itemId);
        }
        DYLogger.developer("DYApi trackRecomItemClick called with: ", recomId, ", itemId: ", itemId);
        return ret;
    }

    /**
     * trackRecomItemRealImpression - Method is used for tracking an impression of the items of the recom
     *
     * @param recomId
     * @param itemIds
     * @return
     */
    public boolean trackRecomItemRealImpression(String recomId, String[] itemIds) {
        boolean ret = false;

        if (mEngine.initialized() && recomId != null && itemIds != null) {
            ret = mEngine.trackRcomRealImpression(recomId, itemIds);
        }

        DYLogger.developer("DYApi trackRecomItemRealImpression called with: ", recomId, ", itemsId: ", itemIds);
        return ret;
    }

    /**
     * Get recommendations
     *
     * @param placement
     * @param context
     * @param successCallback
     * @return true if the request was handed to the engine
     */
    public boolean sendRecommendationsRequest(final String placement, final DYPageContext context, DYRecommendationListenerItf successCallback) {
        // -1 for page number and size means no paging was requested.
        return sendRecommendationsRequest(placement, context, (ArrayList<DYRcomFilter>) null, -1, -1, false, null, successCallback);
    }

    /**
     * @param placement
     * @param context
     * @param waitForResults
     * @param successCallback
     * @return true if the request was handed to the engine
     */
    public boolean sendRecommendationsRequest(final String placement, final DYPageContext context, final boolean waitForResults, DYRecommendationListenerItf successCallback) {
        return sendRecommendationsRequest(placement, context, null,
                -1, -1,
                waitForResults, null, successCallback);
    }

    /**
     * @param placement
     * @param context
     * @param waitForResults
     * @param successCallback
     * @param pageNumber
     * @param pageSize
     * @return true if the request was handed to the engine
     */
    public boolean sendRecommendationsRequest(final String placement, final DYPageContext context, final boolean waitForResults, DYRecommendationListenerItf successCallback, final int pageNumber, final int pageSize) {
        return sendRecommendationsRequest(placement, context, null, pageNumber, pageSize, waitForResults, null, successCallback);
    }

    /**
     * @param placement
     * @param context
     * @param filter          - filter applied to the request
     * @param pageNumber
     * @param pageSize
     * @param successCallback
     * @return true if the request was handed to the engine
     */
    public boolean sendRecommendationsRequest(final String placement, final DYPageContext context, final DYRcomFilter filter, final int pageNumber, final int pageSize, DYRecommendationListenerItf successCallback) {
        // The single filter is forwarded as a one-item list; a null filter means no filters.
        ArrayList<DYRcomFilter> filters = null;
        if (filter != null) {
            filters = new ArrayList<DYRcomFilter>();
            filters.add(filter);
        }
        return sendRecommendationsRequest(placement, context, filters, pageNumber, pageSize, false, null, successCallback);
    }

    /**
     * @param placement
     * @param context
     * @param filters
     * @param successCallback
     * @return true if the request was handed to the engine
     */
    public boolean sendRecommendationsRequest(final String placement, final DYPageContext context, final ArrayList<DYRcomFilter> filters, DYRecommendationListenerItf successCallback) {
        return sendRecommendationsRequest(placement, context, filters,
                -1, -1,
                false, null, successCallback);
    }

    /**
     * @param placement
     * @param context
     * @param showingRecs
     * @param successCallback
     * @return true if the request was handed to the engine
     */
    public boolean sendRecommendationsRequest(final String placement, final DYPageContext context, final JSONArray showingRecs, DYRecommendationListenerItf successCallback) {
        return sendRecommendationsRequest(placement, context, null, -1, -1, false, showingRecs, successCallback);
    }

    /**
     * Succeeds only with an initialized engine, a non-null placement and a context that yields a
     * non-null page context.
     */
    private boolean sendRecommendationsRequest(final String placement, final DYPageContext context, final ArrayList<DYRcomFilter> filters, final int pageNumber, final int pageSize, final boolean waitForResults, final JSONArray showingRecs, final DYRecommendationListenerItf successCallback) {
        boolean ret = false;
        if (mEngine.initialized()) {
            if (context != null) {
                JSONObject pageContext = context.getContext();
                if (placement != null && pageContext != null) {
                    mEngine.getRecommendations(placement, pageContext, filters, waitForResults, successCallback, pageNumber, pageSize, showingRecs);
                    ret = true;
                }


            }
        }
        DYLogger.developer("DYApi sendRecommendationsRequest called with: ", placement, ", context: ", context, ", pageNumber: ", pageNumber, ", pageSize: ", pageSize);

        return ret;
    }

    /**
     * Enable or disable developer logs.
     *
     * @param enable
     */
    public void enableDeveloperLogs(boolean enable) {
        DYLogger.setShowDeveloperLogs(enable);
    }

    /**
     * Get singleton instance of this class
     * this method should be called after setContextAndSecret provided
     *
     * @return singleton DYApi instance
     */
    public static DYApi getInstance() {
        // Null until setContextAndSecret has been called.
        return sDYApi;
    }

    /**
     * Use this function before setContextAndSecret in order to set
     * your specific DYCustomSettings
     */
    public static void setCustomSettings(DYCustomSettings customSettings){
        // Takes effect only if called before the engine is created.
        DYEngine.setCustomSettings(customSettings);
    }

    /**
     * Same as getUserAffinityProfile(); the flag is ignored
     *
     * @param userAffinityID
     * @return
     */
    public JSONObject getUserAffinityProfile(boolean userAffinityID) {
        return getUserAffinityProfile();
    }

    /**
     * Same as getUserAffinityProfile(callback); the flag is ignored
     *
     * @param userAffinityID
     * @param callback
     */
    public void getUserAffinityProfile(boolean userAffinityID, DYJsonObjectResult callback) {
        getUserAffinityProfile(callback);
    }
}
