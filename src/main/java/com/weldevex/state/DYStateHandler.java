/*
 * Owns the process-wide state instance and keeps it in step with events from the dispatcher. The
 * constructor loads the state from the backup file and falls back to a fresh one. onEvent then
 * routes server responses, init-message sends, evaluator and consent changes, dev-mode toggles and
 * activity lifecycle changes to handlers that update the state. Changes that should outlive the
 * process are saved by serializing the whole state, except while dev mode is on. Attaching a
 * dispatcher registers an activity lifecycle callback plus network and battery receivers, which
 * are dropped and added again as activities go away and resume.
 */
package com.weldevex.state;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.os.info.DYBatteryChangeReceiver;
import com.weldevex.os.info.DYNetworkChangeReceiver;
import com.weldevex.ui.DYUiThreadExecutor;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYStateHandler extends DYAbstractEventsDispatcher {

    /**
     * Shared by all instances and read through getState. Each constructor call replaces it with
     * whatever the backup file holds.
     */
    private static DYState sState;

    private DYBatteryChangeReceiver mBatteryChangeReceiver;
    private DYNetworkChangeReceiver mNetChangeReceiver;
    private boolean mDevMode = false;
    /**
     * True while the OS receivers are not registered; it stops them from being registered or
     * unregistered twice.
     */
    private boolean mRegisterReceivers = true;


    public DYStateHandler() {
        // A failed or empty read leaves sState null, and the check below turns that into a fresh
        // state.
        readDataFromFile();

        if (sState == null) {
            DYLogger.d("No state was retrieved from file, initializing a new state");
            sState = new DYState();
        }
    }


    private void handleActivityChanged(DYActivityLifeCycleChangedMsg activityLifeCycleChangedMsg) {
        switch (activityLifeCycleChangedMsg.getState()) {
            // Resume registers the receivers again only if they were removed earlier; the first
            // registration happens in setEventDispatcher.
            case ACTIVITY_RESUMED:
                registerOsReceivers();
                break;

            case ALL_ACTIVITIES_REMOVED:
                unRegisterReceivers();
                break;
        }
    }


    private void handleInit(DYHttpResponse msgResponse) {

        if (msgResponse == null) {
            return;
        }

        JSONObject initJson = msgResponse.getResponseJson();

        // The init state is set and its event sent before URLs, init data and consent are stored
        // from the same response.
        setAndDispatchInitState(initJson, msgResponse.isError());
        setURLs(initJson);

        // Whatever JSON the response carries is stored even when isError is true; a null body
        // keeps the earlier init data.
        sState.setInitData(initJson);

        setOptConsentFromServer(initJson);
    }


    private void handleServerResponse(DYHttpResponse httpResponse) {
        if (httpResponse == null) {
            return;
        }

        boolean stateChanged = false;

        switch (httpResponse.getMsgType()) {

            // Init responses always count as a change, even on error, so the URLs, init data and
            // consent set in handleInit are saved.
            case MSG_INIT:
                handleInit(httpResponse);
                stateChanged = true;
                break;

            // Data downloads record their marker from the "hashedExps" header and scripts from
            // "Last-Modified". Both are saved only when setFileModification stored a value.
            case MSG_GET_DATA:
                stateChanged = setFileModification(httpResponse, "hashedExps");
                break;

            case MSG_GET_RECOMMENDATION:
                // recommendation widgets are not persisted
                setRecommendationWidget(httpResponse);
                break;

            case MSG_GET_SCRIPTS:
                stateChanged = setFileModification(httpResponse, "Last-Modified");
                break;
        }

        // writeDataToFile checks dev mode as well, which covers the handlers that call it
        // directly.
        if (!mDevMode && stateChanged) {
            writeDataToFile();
        }
    }


    private void handleSetEvaluator(DYSetEvaluatorMsg setEvaluatorMsg) {
        if (sState.setBetweenSessionsEvaluator(setEvaluatorMsg)) {
            // Not written in dev mode, like server responses.
            writeDataToFile();
        }
    }


    private void handleStateChanged(DYEventMsgHolder eventMsgHolder) {
        DYStateChangedMsg.DYStateEnum stateEnum = eventMsgHolder.getDYStateChanged().getStateEnum();

        switch (stateEnum) {
            case DEV_MODE_CONNECTED:
                // Dev mode is flagged before the dev URLs are applied, so they stay in memory and
                // nothing written while dev mode lasts reaches the backup file.
                mDevMode = true;

                JSONObject stateObj = eventMsgHolder.getDYStateChanged().getChangeData();
                if (stateObj != null) {
                    JSONObject scriptsUrlObj = stateObj.optJSONObject("scriptsURL");
                    // setUrlsFromJson ignores a null or empty object, so a missing "scriptsURL"
                    // leaves the stored URLs as they are.
                    setUrlsFromJson(scriptsUrlObj, "scriptsURL");
                }
                break;

            case DEV_MODE_DISCONNECTED:
                mDevMode = false;
                break;
        }
    }


    private void readDataFromFile() {
        File dataFile = null;

        try {
            dataFile = DYFilePaths.getBackupStateFilePath();
            // The cast expects the file to hold a serialized DYState; any other content ends in
            // the catch.
            sState = (DYState) DYFileReader.deserializeObjectFromFile(dataFile);

            if (sState != null) {
                // Restores the transient widget map, which deserialization leaves null.
                sState.initNonSerializableMembers();
            }

        } catch (Throwable e) {
            DYLogger.e(e, "Failed to readSettingsFromFile");
            DYLogger.sendErrorLogMsg(e, "Failed to readDataFromFile");
            // On any failure the unreadable file is deleted so later reads do not hit it again,
            // and the constructor then creates a fresh state.
            sState = null;
            DYFileHelper.removeFile(dataFile);
        }
    }


    private void registerActivityCallback() {
        try {
            // Runs on the UI thread, ahead of work already queued there. The listener is handed
            // this handler's dispatcher so lifecycle changes flow back as events.
            DYRunnable activityLifeCycleRunnable = new DYRunnable("registerActivityCallback") {
                @Override
                public void onRun() {
                    Context context = DYEngine.getContext();
                    Application application = (Application) context.getApplicationContext();
                    application.registerActivityLifecycleCallbacks(
                            new DYActivityCallBackListener(DYStateHandler.this.mEventsDispatcher));
                }
            };

            DYUiThreadExecutor.postAtFrontOfQueue(activityLifeCycleRunnable);
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "Faild to register activity callback");
        }
    }


    private void registerOsReceivers() {
        try {
            if (mRegisterReceivers) {
                IntentFilter networkStateChangeIntentFilter = new IntentFilter();
                IntentFilter batteryChangeIntentFilter = new IntentFilter();

                networkStateChangeIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                batteryChangeIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

                mNetChangeReceiver = new DYNetworkChangeReceiver(mEventsDispatcher);
                mBatteryChangeReceiver = new DYBatteryChangeReceiver(mEventsDispatcher);

                DYEngine.getContext().registerReceiver(mNetChangeReceiver, networkStateChangeIntentFilter);
                DYEngine.getContext().registerReceiver(mBatteryChangeReceiver, batteryChangeIntentFilter);

                // Cleared only after both registerReceiver calls return. If either throws, the
                // flag stays true and the next resume tries again.
                mRegisterReceivers = false;
                DYLogger.d("Registering os receivers");
            } else {
                DYLogger.d("Registering os receivers is set false");
            }

        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "Faild to register os receivers");
        }
    }


    private void sendInitState() {
        // The event carries the live state object rather than a snapshot.
        DYLogger.d("sending init state: ", sState.getInitState());
        DYStateChangedMsg msg = new DYStateChangedMsg(sState,
                DYStateChangedMsg.DYStateEnum.INIT_STATE, null);
        DYEventMsgHolder eventHolder = new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, msg);

        mEventsDispatcher.onEvent(eventHolder);
    }


    private void setAndDispatchInitState(JSONObject initJson, boolean isError) {
        if (isError) {
            // Only the "sectionID" text separates an inactive section from other failures; any
            // other text, or a null body, means INIT_FAILED.
            String error = initJson != null ? initJson.optString("sectionID") : "";
            if (error.equals("Section  is inactive.")) {
                sState.setInitState(DYInitState.SECTION_INACTIVE);
            } else {
                sState.setInitState(DYInitState.INIT_FAILED);
            }
        } else {
            // A success with a null body leaves the init state unchanged, though the event below
            // is still sent.
            if (initJson != null) {
                String sectionId = initJson.optString("sectionID");
                String userId = initJson.optString("userID");

                // Both IDs must be non-empty. optString gives "" for a missing key, so an absent
                // ID counts as a failure.
                if (TextUtils.isEmpty(sectionId) || TextUtils.isEmpty(userId)) {
                    sState.setInitState(DYInitState.INIT_FAILED);
                } else {
                    sState.setInitState(DYInitState.INIT_FINISHED);
                }
            }
        }

        sendInitState();
    }


    private boolean setFileModification(DYHttpResponse msgResponse, String lastModifyHeaderName) {
        // A value is recorded only for a 200 response that carries the named header. For example,
        // a 304 returns false and nothing is saved.
        if (msgResponse != null && msgResponse.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String lastModifiedHeaderVal =
                    (String) msgResponse.getResponseHeaders().get(lastModifyHeaderName);

            if (lastModifiedHeaderVal != null) {
                // The response is expected to belong to a download message, whose name becomes the
                // key for the header value.
                DYDownloadFileMsg downloadFileMsg = (DYDownloadFileMsg) msgResponse.getMsg();
                String fileName = downloadFileMsg.getName();

                sState.setFileModification(fileName, lastModifiedHeaderVal);
                return true;
            }
        }

        return false;
    }


    private void setOptConsent(DYOptConsentMsg msg) {
        // The state is written to the backup file only when the value actually changed.
        if (sState.setOptConsent(msg.getConsent())) {
            writeDataToFile();
        }
    }


    private void setOptConsentFromServer(JSONObject initJson) {
        if (initJson == null) {
            return;
        }

        boolean isBlacklisted = initJson.optBoolean("isBlacklisted");
        // A true "isBlacklisted" maps to 0, and an absent or false one maps to 1. The result is
        // not checked because init responses are always saved.
        sState.setOptConsent(isBlacklisted ? 0 : 1);
    }


    private void setRecommendationWidget(DYHttpResponse msgResponse) {
        if (msgResponse != null) {
            try {
                JSONObject responseJson = msgResponse.getResponseJson();
                // Only the first widget of the "response" array is kept, keyed by its "wId"
                // together with the request context. A missing array or any other exception leaves
                // the widgets unchanged.
                JSONArray responseArray = responseJson.optJSONArray("response");
                JSONObject widgetJson = responseArray.optJSONObject(0);

                if (widgetJson != null) {
                    DYGetRecommendationMsg getRecommendationMsg =
                            (DYGetRecommendationMsg) msgResponse.getMsg();
                    JSONObject context = getRecommendationMsg.getContext();
                    String wId = widgetJson.optString("wId");

                    if (wId != null) {
                        sState.setRecommendationWidget(wId, widgetJson, context);
                    }
                }

            } catch (Throwable ignored) {
            }
        }
    }


    private void setURLs(JSONObject initJson) {
        if (initJson != null) {
            JSONObject scriptsUrls = initJson.optJSONObject("scriptsURL");
            if (scriptsUrls != null) {
                setUrlsFromJson(scriptsUrls, "scriptsURL");
            }

            JSONObject dataUrls = initJson.optJSONObject("dataURL");
            if (dataUrls != null) {
                setUrlsFromJson(dataUrls, "dataURL");
            }
        }
    }


    /**
     * Example: key "mainURL" with type "scriptsURL" stores its value as the script URL for
     * "main.bin"; replace swaps every "URL" in the key. A type other than these two names stores
     * nothing, and a key whose value can't be read is logged and skipped without stopping the
     * loop.
     */
    private static void setUrlsFromJson(JSONObject jsonObj, String type) {
        if (jsonObj != null && jsonObj.length() > 0) {
            Iterator<String> iterator = jsonObj.keys();

            while (iterator.hasNext()) {
                String localFileName;
                String key = iterator.next();

                try {
                    String value = jsonObj.getString(key);
                    localFileName = key.replace("URL", ".bin");

                    DYLogger.d("setting url: ", value, ", to: ", type, ", FileName: ",
                            localFileName);

                    if (type.equals("scriptsURL")) {
                        sState.setScriptUrl(localFileName, value);
                    } else if (type.equals("dataURL")) {
                        sState.setDataUrl(localFileName, value);
                    }
                } catch (JSONException e) {
                    DYLogger.e(e,
                            "Failed to extract url from json err=" + e.getMessage());
                }
            }
        }
    }


    private void unRegisterReceivers() {
        try {
            if (!mRegisterReceivers) {
                // Set before unregistering, so a failed unregister call still lets the next resume
                // register again.
                mRegisterReceivers = true;

                DYEngine.getContext().unregisterReceiver(mNetChangeReceiver);
                DYEngine.getContext().unregisterReceiver(mBatteryChangeReceiver);
                DYLogger.d("Unregistering os receivers");
            }

        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "faild to unregister os receivers");
        }
    }


    @Override
    public String getName() {
        return "DYStateHandler";
    }

    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {

        switch (eventMsgHolder.getEventType()) {
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                DYActivityLifeCycleChangedMsg activityLifeCycleChangedMsg =
                        eventMsgHolder.getDYActivityLifeCycleChangedMsg();

                handleActivityChanged(activityLifeCycleChangedMsg);
                break;

            case DY_ON_SERVER_RESPONSE:
                handleServerResponse(eventMsgHolder.getDYServerResponseEventMsg().getHttpResponse());
                break;

            case DY_REPORT_MSGS_SENT:
                // Only the first message of a sent batch is checked. An init message there moves
                // the state to INIT_CALLED and announces it.
                DYHttpBaseMsg firstMsg =
                        eventMsgHolder.getDYSendMsgsEventMsg().getMsgsToSend().getFirst();

                if (firstMsg.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) {
                    sState.setInitState(DYInitState.INIT_CALLED);
                    sendInitState();
                }
                break;

            case DY_SET_EVALUATOR:
                DYSetEvaluatorMsg setEvaluatorMsg = eventMsgHolder.getDYSetEvaluatorMsg();
                handleSetEvaluator(setEvaluatorMsg);
                break;

            case DY_STATE_CHANGED:
                handleStateChanged(eventMsgHolder);
                break;

            case DY_OPT_CONSENT:
                DYOptConsentMsg optConsentMsg = eventMsgHolder.getDYOptConsentMsg();
                setOptConsent(optConsentMsg);
                break;

        }
    }


    @Override
    public void setEventDispatcher(DYEventsDispatcher eventsDispatcher) {
        super.setEventDispatcher(eventsDispatcher);

        // Registration follows the base call because the lifecycle listener and the receivers are
        // handed mEventsDispatcher.
        registerActivityCallback();
        registerOsReceivers();
    }


    public static DYStateItf getState() {
        // Returns the shared instance itself, which is null until a handler has been constructed.
        return sState;
    }


    private void writeDataToFile() {
        if (mDevMode) {
            return;
        }
        File stateFile = DYFilePaths.getBackupStateFilePath();
        // Writes the whole state, minus the transient evaluator cache and widget map; that is why
        // evaluators are also kept as a string.
        DYFileWriter.serializeToFile(sState, stateFile);
    }

}
