/*
 * Wires a set of handlers onto one static events dispatcher and turns each public API call into an
 * event message sent through that dispatcher. Most calls are wrapped in a task on a single-thread
 * API executor, and that executor and the engine executor are resumed when the dispatcher delivers
 * the experiments-ready event back to this class. Construction either builds the handlers or, when
 * the section changes on an initialized engine, tears them down, clears cached files and
 * preferences, and registers fresh ones. All state is static, so every instance shares one
 * dispatcher, handler set, context and initialized flag. Opt-out consent read from the state
 * handler makes most tracking and setter methods return false without queuing anything.
 */
package com.weldevex.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;
import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYJSStorageUtils;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactory;
import com.weldevex.dyutils.threads.PausableExecutorService;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYDelegetaSetEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetAffinitiesMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.gestures.DYGestureHandler;
import com.weldevex.http.messages.DYMsgQueueHandler;
import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.weldevex.listener.DYListenerHandler;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.mobilebridge.DYMobileBridgeHandler;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.smartaction.DYSmartActionHandler;
import com.weldevex.smartobject.DYSmartObjectHandler;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.state.DYInitState;
import com.weldevex.state.DYOptConsent;
import com.weldevex.state.DYRecommendationHolder;
import com.weldevex.state.DYState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.state.DYStateItf;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.userdata.external.DYUserData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYEngine extends DYAbstractEventsDispatcher {
    /**
     * Shared by all instances; set true at the end of a successful build or section switch and
     * cleared by resetHandlers, which uses it to avoid tearing down handlers twice.
     */
    private static boolean mInitialized = false;

    /**
     * Held weakly so the engine does not keep the Context reachable; once it is collected
     * getContext returns null.
     */
    private static WeakReference<Context> sContext;

    /**
     * The one dispatcher every handler registers with and every API call posts to; it is final, so
     * a section switch clears and reuses it rather than replacing it.
     */
    private static final DYEventsDispatcher sDispatcher = new DYEventsDispatcher();

    /**
     * Stored even before init so build can apply it once the settings handler exists;
     * setCustomSettings applies it immediately only after init.
     */
    private static DYCustomSettings mCustomSettings;

    /**
     * Created lazily by getAffinityRequestQueue and kept for the life of the process, surviving
     * section switches.
     */
    private static RequestQueue sAffinityRequestQueue;

    /**
     * Handler references are replaced on every registerHandlers call; resetHandlers shuts down the
     * previous set before a switch re-creates them.
     */
    private static DYUserDataHandler mUserDataHandler;
    private static DYStateHandler mStateHandler;
    private static DYMobileBridgeHandler mMobileBridgeHandler;
    private static DYMsgQueueHandler mMsgQueueHandler;
    private static DYJSHandler mJSHandler;
    private static DYListenerHandler mListenerHandler;
    private static DYSettingsHandler mSettingsHandler;
    private static DYGestureHandler mGestureHandler;
    private static DYSmartObjectHandler mSmartObjectHandler;
    private static DYSmartActionHandler mSmartActionHandler;

    /**
     * Used only by setUserData, so user data updates queue separately from the other API calls;
     * onEvent resumes it when experiments are ready.
     */
    private static final PausableExecutorService sDYEngineExecutor =
        new PausableExecutorService(1, new DYThreadFactory("DYEngineExecutor"), true);

    /**
     * Queue for nearly all public API tasks; it is paused and resumed through onEvent, so tasks
     * scheduled while it is paused wait until experiments are ready.
     */
    private static final PausableExecutorService sDYAPIExecutor =
        new PausableExecutorService(1, new DYThreadFactory("DYAPIs"), true);

    /**
     * Chooses between a fresh build and a section switch. A switch happens only when a previous
     * section is given, differs from the new one and the engine is already initialized; for
     * example prev "A", new "B" on a running engine switches, while a null prev or an unchanged id
     * always builds again.
     */
    public DYEngine(final Context context, final String sectionId, String prevSectionId, DYSetSecretResult initCompletionHandler) {
        sContext = new WeakReference<>(context);

        DYLogger.w("*** DYApi Ver ", "3.7.8", " initiated ***");

        if (prevSectionId != null && !sectionId.equals(prevSectionId) && mInitialized) {
            switchSections(sectionId, initCompletionHandler);
        } else {
            build(sectionId, initCompletionHandler);
        }
    }


    /**
     * Registers handlers before updateGlobalSettings runs, because that method dereferences
     * mSettingsHandler, which registerHandlers creates. A failure anywhere is turned into an
     * INIT_FAILED state-change event, and either way the init event carrying the result handler is
     * posted and the dispatcher is started.
     */
    private void build(String sectionId, DYSetSecretResult resultHandler) {
        try {
            // create handlers
            registerHandlers(sectionId, null);

            DYLogger.w("finished creating handlers");

            // set default params
            updateGlobalSettings(mCustomSettings);
            registerNotificationChannel();

            mInitialized = true;
        } catch (Throwable throwable) {
            DYLogger.sendErrorLogMsg(throwable, "Engine init failed");
            DYLogger.e(throwable, "DYEngine failed to start");
            DYState state = new DYState();
            state.setInitState(DYInitState.INIT_FAILED);
            DYStateChangedMsg stateChangedMsg = new DYStateChangedMsg(state, DYStateChangedMsg.DYStateEnum.INIT_STATE, new JSONObject());
            sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, stateChangedMsg));
        }

        // Runs after the try block so the init event and dispatcher start happen whether or not
        // handler creation failed.
        DYEventsDispatcher dispatcher = getDispatcher();
        dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_INIT_CALLED, new DYInitEventMsg(resultHandler)));
        dispatcher.startWorking();
    }

    /**
     * Resets DY files, clears JS storage and removes two preference keys; the logged result is
     * true only when both the file and storage clears report success.
     */
    private void clearCache() {
        boolean fileCleared = DYFilePaths.resetDYFiles();
        boolean storageCleared = DYJSStorageUtils.clearData();
        clearDefaultSharedPreferences();
        DYLogger.d("Switch sections, clearCache result: ", fileCleared && storageCleared);
    }

    /**
     * Removes only the two listed keys; other stored values such as the secret and user id are
     * left to be overwritten by registerHandlers.
     */
    private void clearDefaultSharedPreferences() {
        DYPreferencesHelper pDYPreferencesHelper = new DYPreferencesHelper();
        ArrayList<String> keys = new ArrayList<>();
        keys.add("DYUrlsBackup");
        keys.add("DYFileName");
        pDYPreferencesHelper.remove(keys);
    }

    /**
     * Keeps the app's listener across re-creation by reading it from the static accessor before
     * the old handler is reset, then passing it to the new one; on first creation no listener is
     * passed.
     */
    private void createListenerHandler() {
        if (mListenerHandler != null) {
            DYListenerItf listener = DYListenerHandler.getListener();
            mListenerHandler.reset();
            mListenerHandler = new DYListenerHandler(listener);
        } else {
            mListenerHandler = new DYListenerHandler();
        }
    }

    /**
     * Prefers the live user data handler's secret and falls back to the value stored in
     * preferences when no inner user data is available yet.
     */
    public static String getSecret(Context ctx) {
        DYInnerUserDataGetterItf innerUserData = DYUserDataHandler.getInnerUserData();
        if (innerUserData != null) {
            return innerUserData.getSecret();
        }
        return new DYPreferencesHelper(ctx).getSecret();
    }

    /**
     * Same fallback as getSecret; switchSections calls this before new handlers are created so the
     * id comes from the outgoing state or from preferences.
     */
    private static String getUserId() {
        DYInnerUserDataGetterItf innerUserData = DYUserDataHandler.getInnerUserData();
        if (innerUserData != null) {
            return innerUserData.getUserID();
        }

        return new DYPreferencesHelper().getUserId();
    }

    /**
     * Builds a new instance of each handler except the JS handler, which is a singleton reused
     * across switches, and registers each one on the shared dispatcher. Registering this engine
     * lets onEvent receive the experiments-ready event that resumes both executors. The section id
     * is then written to preferences as the secret.
     */
    private void registerHandlers(String sectionId, String userId) {
        DYEventsDispatcher dispatcher = getDispatcher();

        //register listener
        createListenerHandler();
        dispatcher.register(mListenerHandler);

        //register settings handler
        mSettingsHandler = new DYSettingsHandler();
        dispatcher.register(mSettingsHandler);

        //register state handler
        mStateHandler = new DYStateHandler();
        dispatcher.register(mStateHandler);

        //register user data handler
        mUserDataHandler = new DYUserDataHandler(sectionId, userId);
        dispatcher.register(mUserDataHandler);

        //register JS handler
        mJSHandler = DYJSHandler.getInstance();
        dispatcher.register(mJSHandler);

        //register message queue handler
        mMsgQueueHandler =  new DYMsgQueueHandler();
        dispatcher.register(mMsgQueueHandler);

        //register mobile bridge
        mMobileBridgeHandler = new DYMobileBridgeHandler();
        dispatcher.register(mMobileBridgeHandler);

        //register gesture handler
        mGestureHandler = new DYGestureHandler();
        dispatcher.register(mGestureHandler);

        mSmartObjectHandler = new DYSmartObjectHandler();
        dispatcher.register(mSmartObjectHandler);

        mSmartActionHandler = new DYSmartActionHandler();
        dispatcher.register(mSmartActionHandler);

        //register extra event listeners needed during engine lifecycle
        dispatcher.register(DYUIUtils.getInstance());
        dispatcher.register(this);


        //set secret to preference
        setSecretToPref(sectionId);
    }

    /**
     * Uses a default channel name unless custom settings supply one; the description stays null
     * unless custom settings exist.
     */
    private static void registerNotificationChannel() {
        String channelName = "Personalized Notification";
        String channelDescription = null;

        if (mCustomSettings != null) {
            channelName = mCustomSettings.getNotifChannelName() != null ? mCustomSettings.getNotifChannelName() : channelName;
            channelDescription = mCustomSettings.getNotifChannelDescription();
        }

        DYNotificationHandler.registerNotificationChannel(channelName, channelDescription, sContext.get());
    }

    /**
     * Clears the flag before shutting handlers down, so a second call does nothing until a build
     * or switch sets it again.
     */
    private void resetHandlers() {
        if (!mInitialized) {
            return;
        }

        mInitialized = false;

        mMsgQueueHandler.shutDownNow();
        mListenerHandler.shutDownNow();
        mStateHandler.shutDownNow();
        mUserDataHandler.shutDownNow();
        mMobileBridgeHandler.shutDownNow();
        mJSHandler.shutDownNow();
        mSmartObjectHandler.shutDownNow();
        mSmartActionHandler.shutDownNow();
        // Gesture listeners are unregistered before the gesture handler itself is shut down.
        mGestureHandler.unRegisterListeners();
        mGestureHandler.shutDownNow();
    }

    /**
     * Returns false when the user has opted out, when no state exists, or when the state holds no
     * recommendation for the widget; otherwise queues a tracking event that reuses the stored
     * recommendation context and list. Example: trackRcomClick("w1", "sku9") with a stored holder
     * for "w1" queues a PCLICK event for ["sku9"] and returns true.
     */
    private boolean sendRcomEvent(final String type, final String widgetId, final String[] skus) {
        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            return false;
        }
        DYRecommendationHolder recommendationHolder = null;
        DYStateItf dyState = DYStateHandler.getState();

        if (dyState != null) {
            recommendationHolder = dyState.getRecommendationWidget(widgetId);
        }

        boolean canSendEvent;

        if (recommendationHolder != null) {
            canSendEvent = true;
            final DYRecommendationHolder finalHolder = recommendationHolder;
            runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
                @Override
                public void onRun() {
                    sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_RCOM_EVENT, new DYTrackRcomEvent(finalHolder.getContext(), widgetId, finalHolder.getRecommendations(), type, skus)));
                }
            });
        } else {
            canSendEvent = false;
        }

        return canSendEvent;
    }


    /**
     * Sets custom settings of the DYApi.<br>
     * If the engine is already initialized, the notification channel and server hosts are updated immediately.
     *
     * @param customSettings predefined custom settings of the DYApi
     */
    public static void setCustomSettings(DYCustomSettings customSettings) {
        // Stored unconditionally so a later build picks it up; a null value is accepted and leaves
        // channel and hosts unchanged.
        mCustomSettings = customSettings;

        if (mInitialized) {
            updateNotificationChannel(customSettings);
            updateGlobalSettings(customSettings);
        }
    }

    private static void setSecretToPref(String sectionNum) {
        new DYPreferencesHelper().setSecret(sectionNum);
    }

    public static void setUserIdToPref(String userId) {
        new DYPreferencesHelper().setUserId(userId);
    }

    /**
     * Server type 0 selects the EU REST and mobile-connector hosts and 1 the US ones, both with
     * connector port 54040; any other value keeps the current hosts. Requires mSettingsHandler to
     * exist.
     */
    private static void updateGlobalSettings(DYCustomSettings customSettings) {
        if (customSettings != null) {

            switch (customSettings.getServerType()) {
                case 0:
                    //EU
                    mSettingsHandler.updateRestHost("rest-eu.weldevex.com");
                    mSettingsHandler.updateMobileConnectorHost("mobile-connector-eu.weldevex.com", 54040);
                    break;
                case 1:
                    //US
                    mSettingsHandler.updateRestHost("rest.weldevex.com");
                    mSettingsHandler.updateMobileConnectorHost("mobile-connector.weldevex.com", 54040);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Updates the channel only when a custom name is present; a null name leaves the existing
     * channel as is.
     */
    private static void updateNotificationChannel(DYCustomSettings customSettings) {
        if (customSettings != null && customSettings.getNotifChannelName() != null) {
            DYNotificationHandler.updateNotificationChannelVars(customSettings.getNotifChannelName(), customSettings.getNotifChannelDescription(), sContext.get());
        }
    }

    /**
     * The message is built on the calling thread and posted later on the API executor; the
     * listener is carried inside the message.
     */
    public void getProductActivityData(JSONArray products, JSONArray productActivityTypes, String timeFrame, boolean includeOnlyUserBasket, DYProductActivityDataListener listener) {
        final DYProductActivityDataMsg DYProductActivityDataMsg =
            new DYProductActivityDataMsg(products, productActivityTypes, timeFrame, includeOnlyUserBasket, listener);

        runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PRODUCT_ACTIVITY_DATA, DYProductActivityDataMsg));
            }
        });
    }

    /**
     * When the JS handler's experiment state is DY_READY_LOCAL_CACHE the listener is called at
     * once on the calling thread with a null result; in any other state the request is queued on
     * the API executor.
     */
    public void getRecommendations(final String widgetId, final JSONObject context, final ArrayList<DYRcomFilter> filter,
                          final boolean itemsIdOnly, final DYRecommendationListenerItf listener, final int pageNumber, final int pageSize, final JSONArray realTimeFilters) {
        if (DYJSHandler.getInstance().getExpState() != DYExperimentsState.DY_READY_LOCAL_CACHE) {
            runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
                @Override
                public void onRun() {
                    sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_GET_RECOMMENDATION,
                        new DYGetRecommendationMsg(widgetId, context, filter, itemsIdOnly, listener, pageNumber, pageSize, realTimeFilters)));
                }
            });
        } else {
            listener.onRecommendationResult(null, widgetId);
        }
    }

    /**
     * Reads directly from the smart object handler on the calling thread rather than through the
     * dispatcher; a null id returns null.
     */
    public JSONObject getSmartObjectData(String smartObjId) {
        DYLogger.d(DYStrUtils.buildStr("getSmartObjectData called Id=", smartObjId));

        if (smartObjId != null) {
            return mSmartObjectHandler.getRawSmartObjectData(smartObjId);
        } else {
            return null;
        }
    }

    /**
     * Falls back to defaultValue both when the name is null and when the JS handler returns null.
     * Example: ("color", "red") with no stored value returns "red".
     */
    public Object getSmartVariableValue(String variableName, Object defaultValue) {
        DYLogger.d(DYStrUtils.buildStr("getDynamicVariableValue called variable=", variableName, ", defaultValue=", defaultValue));

        Object result = variableName != null ? mJSHandler.getSmartVariableValue(variableName, defaultValue) : null;
        return result != null ? result : defaultValue;
    }

    /**
     * Returns the affinity profile known for the current user.
     * <p/>
     * The request is performed synchronously on the calling thread.
     *
     * @return User profile JSONObject on success,<br>null on any failure or when section or user ID is missing
     */
    public JSONObject getUserAffinityProfile() {
        // Both ids come from the current inner user data, and the request is skipped with a null
        // result when either is null.
        String sectionId = DYUserDataHandler.getInnerUserData().getSectionID();
        String userId = DYUserDataHandler.getInnerUserData().getUserID();

        if (sectionId != null && userId != null) {
            try {
                RequestFuture<JSONObject> future = RequestFuture.newFuture();

                DYSettingsGetterItf dySettings = DYSettingsHandler.getSettings();
                // URL is the backend scheme plus recommendation host, then /userAffinities with
                // sec and uid query parameters taken as they are.
                String url = dySettings.getBackendScheme() +
                    dySettings.getRcomHost() + "/userAffinities?sec=" + sectionId + "&uid=" + userId;

                JsonObjectRequest request = new JsonObjectRequest(url, null, future, future);

                getAffinityRequestQueue().add(request);

                // Blocks the calling thread without a timeout until the request completes; any
                // exception, including a request error surfaced by the future, returns null.
                JSONObject profile = future.get();

                if (profile != null) {
                    try {
                        DYLogger.developer(profile.toString());
                    } catch (Throwable t) {
                        //noop
                    }
                    return profile;
                }
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /**
     * Synchronized so concurrent first calls create only one queue. It caches responses on disk in
     * a "volley" folder under the app cache directory and uses a single network dispatcher thread.
     */
    private static synchronized RequestQueue getAffinityRequestQueue() {
        if (sAffinityRequestQueue == null) {
            // Responses are delivered on the network thread, so a caller blocked on the main
            // thread still receives them.
            sAffinityRequestQueue = new RequestQueue(new DiskBasedCache(new File(getContext().getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                }));
            sAffinityRequestQueue.start();
        }
        return sAffinityRequestQueue;
    }

    /**
     * A null id is ignored with no callback; otherwise loading is queued on the API executor with
     * the view and fallback URL.
     */
    public void loadSmartObject(final String smartObjId, final View view, final String fallBackUrl, final DYLoadSmartObjectResult completionHandler) {
        DYLogger.d(DYStrUtils.buildStr("loadSmartObject called Id=", smartObjId));
        if (smartObjId != null) {
            runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
                @Override
                public void onRun() {
                    sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_LOAD_SMART_OBJECT, new DYLoadSmartObjectMsg(smartObjId, view, fallBackUrl, completionHandler)));
                }
            });
        }
    }

    /**
     * Resumes the paused engine and API executors once experiments are ready.
     *
     * @param eventMsgHolder the dispatched event
     */
    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        // Only the experiments-ready event is handled here; every other event the dispatcher
        // delivers to this engine is ignored.
        if (eventMsgHolder.getEventType() == DYEvents.DY_ON_EXPERIMENTS_READY) {
            sDYEngineExecutor.resume();
            sDYAPIExecutor.resume();
        }
    }

    /**
     * Sends a custom event.<br>
     *
     * @param eventName name of the event
     * @param props what-ever data will be send with the event
     * @return true if the event was queued; false if it was dropped
     */
    public boolean onTrackEvent(final String eventName, final JSONObject props, final DYTrackResult completionHandler) {
        // Empty or null names and an opt-out state both drop the event; the completion handler is
        // then called immediately on the calling thread with the event name. Example: eventName ""
        // returns false and calls sendResult("").
        boolean canSendEvent = !TextUtils.isEmpty(eventName);

        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            canSendEvent = false;
        }
        if (canSendEvent) {
            runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
                @Override
                public void onRun() {
                    sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_EVENT_CALLED, new DYTrackCustomEventMsg(eventName, props, completionHandler)));
                }
            });
        } else if (completionHandler != null) {//we drop this request here
            completionHandler.sendResult(eventName);
        }

        return canSendEvent;
    }

    /**
     * Sends PV event
     *
     * @param uniqueID unique ID of the page
    */
    public boolean onTrackPageView(final String uniqueID, final DYPageContext context, final DYTrackResult completionHandler) {
        // Same drop rule as onTrackEvent, keyed on the page id.
        boolean canSendEvent = checkLegalString(uniqueID);

        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            canSendEvent = false;
        }
        if(canSendEvent) {
            // The page context is converted to JSON on the calling thread before queuing; a null
            // context posts a null JSON context.
            final JSONObject finalPageCtx = context != null ? context.getContext() : null;
            runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
                @Override
                public void onRun() {
                    sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PAGE_VIEW_CALLED, new DYPageViewEventMsg(uniqueID, finalPageCtx, completionHandler)));
                }
            });
        }else if(completionHandler != null){
            completionHandler.sendResult(uniqueID);
        }

        return canSendEvent;
    }

    /**
     * Only the opt-out check can make this return false; a null or empty affinities object is
     * still queued.
     */
    public boolean setAffinities(final JSONObject affinities){
        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            return  false;
        }
        runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SET_AFFINITIES, new DYSetAffinitiesMsg(affinities)));
            }
        });
        return  true;
    }

    /**
     * Returns true whenever the user has not opted out, regardless of the id passed.
     */
    public boolean setPushNotificationId(String notificationId,boolean ditchSubscription) {
        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            return  false;
        }
        final DYPushNotifDataMsg dyPushNotifDataMsg = new DYPushNotifDataMsg(notificationId, ditchSubscription);

        runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PUSH_NOTIFICATION_ID, dyPushNotifDataMsg));
            }
        });
        return  true;
    }

    /**
     * Requires non-null user data with non-empty content, in addition to the opt-out check. It is
     * scheduled on the engine executor, not the API executor, and getUserData is read again inside
     * the task.
     */
    public boolean setUserData(final DYUserData userData){
        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            return  false;
        }
        boolean validation = false;

        if(userData != null && userData.getUserData().length() > 0) {
            //set user data -> send set user data
            sDYEngineExecutor.schedule(new DYRunnable("sDYEngineExecutorTask") {
                @Override
                public void onRun() {
                    sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SET_USER_DATA, new DYSetUserDataEventMsg(userData.getUserData())));
                }
            });

            validation =  true;
        }

        return validation;
    }

    /**
     * Like setPushNotificationId but without an id, posting the subscription event instead.
     */
    public boolean subscribeToPushNotification(final boolean ditchSubscription) {
        if((DYStateHandler.getState() != null) && (DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_OUT)){
            return  false;
        }
        final DYPushNotifDataMsg dyPushNotifDataMsg = new DYPushNotifDataMsg(ditchSubscription);

        runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
            @Override
            public void onRun() {
                sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_PUSH_NOTIFICATION_SUBSCRIPTION, dyPushNotifDataMsg));
            }
        });
        return  true;
    }

    /**
     * Switches the engine to a new section, resetting the handlers and cached data.
     *
     * @param sectionId new secret
     * @param resultHandler completion handler of the init
     */
    public void switchSections(String sectionId, DYSetSecretResult resultHandler) {
        // The dispatcher is paused and cleared first so queued events for the old section are
        // dropped before the handlers they target are shut down. Cache clearing and
        // re-registration follow; the flag is set before setCustomSettings so it applies the
        // notification channel and hosts immediately. On failure an INIT_FAILED state event is
        // posted, and the init event is sent in all cases.
        try {
            //clear event dispatcher
            DYEventsDispatcher dispatcher = getDispatcher();
            dispatcher.pauseAndClear();

            //pause handlers
            resetHandlers();

            //empty cache + JS
            clearCache();

            //register handlers again
            registerHandlers(sectionId, getUserId());
            mInitialized = true;

            //apply custom settings post init
            setCustomSettings(mCustomSettings);

        } catch (Throwable throwable) {
            DYLogger.sendErrorLogMsg(throwable, "Engine switch section failed");
            DYState state = new DYState();
            state.setInitState(DYInitState.INIT_FAILED);
            DYStateChangedMsg stateChangedMsg = new DYStateChangedMsg(state, DYStateChangedMsg.DYStateEnum.INIT_STATE, new JSONObject());
            sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, stateChangedMsg));
        }

        DYEventsDispatcher dispatcher = getDispatcher();
        dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_INIT_CALLED, new DYInitEventMsg(resultHandler)));
        dispatcher.startWorking();
    }

    /**
     * This function can be used to send click event on recommendation item.
     *
     * @param pWidgetId the widget id that contains the product
     * @param pSKU      the sku of the clicked product
     * @return true, if there is a corresponding recommendation for pWidgetId and the event was sent; false otherwise
     */
    public boolean trackRcomClick(String pWidgetId, String pSKU) {
        // PCLICK tracks a click on a single SKU wrapped in a one-element array.
        return sendRcomEvent("PCLICK", pWidgetId, new String[]{pSKU});
    }

    /**
     * This function can be used to send recommendation impression event.
     *
     * @param pWidgetId the widget id that contains the products that had actual impression
     * @param pSKUs     the SKUs, in an array of String, for the impression
     * @return true, if there is a corresponding recommendation for pWidgetId and the event was sent; false otherwise
     */
    public boolean trackRcomRealImpression(String pWidgetId, String[] pSKUs) {
        // PRIMP tracks an impression for the given SKU array as passed.
        return sendRcomEvent("PRIMP", pWidgetId, pSKUs);
    }

    /**
     * True for any non-null string with at least one character; whitespace-only strings pass.
     */
    private boolean checkLegalString(String pString) {
        return !TextUtils.isEmpty(pString);
    }

    public static Context getContext() {
        return sContext.get();
    }

    public static DYEventsDispatcher getDispatcher() {
        return sDispatcher;
    }

    /**
     * Maps true to OPT_IN and false to OPT_OUT; the change is posted from the API executor, so it
     * reaches handlers only when that task runs.
     */
    public void consentOpt(final boolean consent) {
        runOnDYAPIExecutor(new DYRunnable("sDYEngineExecutorTask") {
           @Override
           public void onRun() {
               sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_OPT_CONSENT,
                                                        new DYOptConsentMsg(consent ? DYOptConsent.OPT_IN : DYOptConsent.OPT_OUT) ));
           }
        });
    }

    @Override
    public String getName() {
        return "DYEngine";
    }

    public JSONArray getUserAudiences() {
        return mJSHandler.getAudiences();
    }

    /**
     * Reflects the shared static flag, so every instance reports the same value.
     */
    public boolean initialized() {
        return mInitialized;
    }

    /**
     * Posted straight to the dispatcher on the calling thread instead of through the API executor.
     */
    public void onListenerSet(DYListenerItf listeners) {
        DYEventsDispatcher dispatcher = getDispatcher();
        dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_LISTENER_SET, new DYDelegetaSetEventMsg(listeners)));
    }

    /**
     * All API tasks share this single queue, so their events reach the dispatcher in the order
     * they were scheduled.
     */
    public void runOnDYAPIExecutor(DYRunnable runnable) {
        sDYAPIExecutor.schedule(runnable);
    }

    public void setEvaluator(final String evaluatorID, final JSONArray params, final boolean saveBetweenSessions, final DYEvaluatorSet completionHandler) {

        runOnDYAPIExecutor(new DYRunnable("setEvaluatorCompletionHandler") {
            @Override
            public void onRun() {
                sDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SET_EVALUATOR, new DYSetEvaluatorMsg(evaluatorID, params, saveBetweenSessions, completionHandler)));
            }
        });
    }

    /**
     * Calls the smart object handler directly from the API executor task instead of posting a
     * dispatcher event.
     */
    public void trackSmartObject(final String smartObjectID, final String type) {
        runOnDYAPIExecutor(new DYRunnable("DYEngine:trackSmartObject") {
            @Override
            public void onRun() {
                mSmartObjectHandler.trackSmartObject(smartObjectID, type);
            }
        });
    }
}
