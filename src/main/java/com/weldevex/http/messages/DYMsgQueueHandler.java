/*
 * Batches outgoing analytics messages and sends them to the server, and drives periodic script and
 * data file downloads. Events arrive through onEvent: most tracking events are queued, and a check
 * then decides whether to flush the queue. The first init message goes out alone, and no other
 * message is flushed until init has returned and user data is ready for reports. A successful init
 * response supplies script and data URLs to download, and two fixed-rate timers then repeat the
 * flush check and the file refresh. Per-type "request in flight" flags, shared by the event
 * handlers, executor tasks and timer tasks, keep requests of one type from overlapping.
 */
package com.weldevex.http.messages;

import android.content.Intent;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.dyapi.DYApi;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYSendMsgsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.net.HttpURLConnection;

public class DYMsgQueueHandler extends DYAbstractEventsDispatcher {

    /**
     * One flag per message type, indexed by enum ordinal: true means no request of that type is
     * waiting for a response, false means one was sent and has not returned. Reads and writes
     * synchronize on the array itself, because event handlers, executor tasks and timer tasks all
     * touch it.
     */
    private final boolean[] mMsgReturned = new boolean[DYHttpBaseMsg.DYHttpMsgType.values().length];
    private DYMsgQueue mMsgQueue = new DYMsgQueue();
    private DYMsgProcessor mMsgProcessor = new DYMsgProcessor();
    private DYTimer mMsgTimer;
    private DYTimer mFilesUpdateTimer;
    /**
     * Cleared once the mobile script download returns 200 or 304. After that, refresh rounds skip
     * the "mobileScript.bin" entry. Nothing shown sets it back to true.
     */
    private boolean mShouldDownloadMobileScript = true;

    public DYMsgQueueHandler() {
        // no request is pending at start
        Arrays.fill(mMsgReturned, true);
    }

    /**
     * Turns each key/value pair of the URL object into one download message of the given type. The
     * file name comes from the key by replacing "URL" with ".bin", so a key "mobileScriptURL"
     * becomes "mobileScript.bin". A value that can't be read as a string is logged and skipped,
     * and the other keys are still processed.
     */
    private void addDownloadMsgs(JSONObject urlsJson, DYHttpBaseMsg.DYHttpMsgType type, ArrayDeque<DYHttpBaseMsg> downloadMsgQueue) {
        Iterator<String> iterator = urlsJson.keys();
        while (iterator.hasNext()) {
            String urlKey = iterator.next();
            String fileUrl = null;
            try {
                fileUrl = urlsJson.getString(urlKey);
            } catch (JSONException err) {
                DYLogger.e(err, err, "Failed to extract url from json err=" + err.getMessage());
            }
            if (fileUrl != null) {
                String keyFileName = urlKey.replace("URL", ".bin");
                downloadMsgQueue.add(new DYDownloadFileMsg(fileUrl, type, keyFileName));
            }
        }
    }

    /**
     * Queuing runs as a task on the inherited executor, not on the caller's thread. With
     * forceCheck, the check it triggers is not forced, so messages are flushed only once the queue
     * reaches the configured maximum size. Otherwise the timer's forced check flushes them.
     */
    private void addToQueue(final DYHttpBaseMsg msg, final boolean forceCheck) {
        DYRunnable task = new DYRunnable("addToQueue") {
            @Override
            public void onRun() {
                DYLogger.d("DYTime: ", DYLogger.getTimeSinceStartImMillis(), ", MsgType ", msg.getMsgType(), " added to queue," + "force check: ", forceCheck);
                mMsgQueue.addToQueue(msg);
                if (forceCheck) {
                    checkIfToSendMsg(false);
                }
            }
        };

        getExecutor().execute(task);
    }

    /**
     * Handles a successful init response. When automation URLs are enabled they replace the
     * server's scriptsURL object, while dataURL still comes from the response. Both download types
     * are then marked as sent, so the refresh timer can't request them again until their responses
     * come back.
     */
    private void addUrlsAndSend(JSONObject responseJson) {
        ArrayDeque<DYHttpBaseMsg> downloadMsgQueue = new ArrayDeque<>();
        JSONObject scriptUrlsJson = responseJson.optJSONObject("scriptsURL");
        if (DYSettingsHandler.useAutomationUrls()) {
            scriptUrlsJson = DYSettingsHandler.getAutomationUrlsJson();
        }
        if (scriptUrlsJson != null) {
            addDownloadMsgs(scriptUrlsJson, DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS, downloadMsgQueue);
        }
        JSONObject dataUrlsJson = responseJson.optJSONObject("dataURL");
        if (dataUrlsJson != null) {
            addDownloadMsgs(dataUrlsJson, DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA, downloadMsgQueue);
        }
        mMsgProcessor.startSendingMsgsToServer(downloadMsgQueue);
        setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS);
        setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA);
        startAndConfigureFilesUpdateTimer();
    }

    /**
     * The queue size is read on the calling thread, and that value is the one compared with the
     * limit later. An empty queue returns at once without posting a task.
     */
    private void checkIfToSendMsg(final boolean forceSend) {
        final int actualQueueSize = mMsgQueue.size();
        if (actualQueueSize == 0) {
            return;
        }
        DYRunnable sendMsgCheck = new DYRunnable("sendMsgCheck") {

            @Override
            public void onRun() {
                DYLogger.v("checkIfToSendMsg started");
                boolean toSendMsg;
                // Without connectivity nothing is sent in this round, but the init-first branch
                // below still runs.
                if (!haveInternet()) {
                    DYLogger.d("No internet, waiting");
                    toSendMsg = false;
                } else {
                    DYLogger.v("internet available, continuing");
                    toSendMsg = true;
                }
                int maxQueueSize = DYSettingsHandler.getSettings().getMaxQueueSize();
                // The init message must go out on its own and first. Marking MSG_INIT as sent
                // makes the next check report init as not returned, so nothing else is flushed in
                // this round or later ones until its response arrives.
                if (mMsgQueue.isInitFirst()) {
                    DYLogger.d("init first,sending init");
                    setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
                    sendMsgsToServer(1);
                    toSendMsg = false;

                }
                if (!getMsgReturned(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) || !DYUserDataHandler.getInnerUserData().isUserDataReadyForReports()) {
                    DYLogger.d("init didn't returned ");
                    toSendMsg = false;
                }
                DYLogger.d("queueSize: ", actualQueueSize, ", maxQueueSize: ", maxQueueSize);
                // Example: maxQueueSize 10 and 3 queued messages. A non-forced check sends
                // nothing, while a forced timer check sends up to maxMsgToFlush messages, provided
                // there is internet, init has returned and user data is ready.
                toSendMsg = toSendMsg && (actualQueueSize >= maxQueueSize || forceSend);
                if (toSendMsg) {
                    sendMsgsToServer(DYSettingsHandler.getSettings().getMaxMsgToFlush());
                }
                DYLogger.d("sending msgs: ", toSendMsg);
                DYLogger.v("checkIfToSendMsg ended");
            }
        };
        getExecutor().execute(sendMsgCheck);
    }

    /**
     * A token is reported only when its message says so (toReport). A subscription change is
     * handled separately and depends on a push ID already stored in user data.
     */
    private void checkPushRegistrationEvents(DYEventMsgHolder msgHolder) {
        switch (msgHolder.getEventType()) {
            case DY_PUSH_NOTIFICATION_ID:
                if (msgHolder.getDYPushNotifIdMsg().toReport()) {
                    sendPushNotificationIDMsg(msgHolder.getDYPushNotifIdMsg().getToken());
                }
                break;
            case DY_PUSH_NOTIFICATION_SUBSCRIPTION:
                handleSubscribeToPushNotification(msgHolder.getDYPushNotifIdMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Only the two download types have URL maps in state. Any other type returns null, and
     * sendFilesDownloadRequest then does nothing.
     */
    private HashMap<String, String> getFilesInfo(DYHttpBaseMsg.DYHttpMsgType msgType) {
        HashMap<String, String> download = null;
        switch (msgType) {
            case MSG_GET_SCRIPTS:
                download = DYStateHandler.getState().getScriptUrls();
                break;
            case MSG_GET_DATA:
                download = DYStateHandler.getState().getDataUrls();
                break;
            default:
                break;
        }
        DYLogger.d("Get download files info list=", msgType, ", map=", download);
        return download;
    }

    private boolean getMsgReturned(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            return mMsgReturned[msgType.ordinal()];
        }
    }

    /**
     * Automatic page views fire only on resume, only while the activity reference is still alive,
     * and only when the autoSendPageViews setting is on. The activity's simple class name is used
     * as the page name.
     */
    private void handleActivityChange(DYActivityLifeCycleChangedMsg msg) {
        if (msg.getState() == DYActivityCallBackListener.DYActivityLifeCycle.ACTIVITY_RESUMED && msg.getActivity() != null && msg.getActivity().get() != null && DYSettingsHandler.getSettings().getAutoSendPageViews()) {
            String actName = msg.getActivity().get().getClass().getSimpleName();
            DYLogger.d("tracking page views automatically");
            DYApi.getInstance().trackPageView(actName, null);
        }
    }

    private void handleException(DYErrorLogMsg msg) {
        DYLogger.d("on handleException");
        addToQueue(msg, true);
    }

    /**
     * Any experiments state other than the two ready states is ignored. A ready state triggers a
     * non-forced flush check.
     */
    private void handleExperimentReady(DYExperimentsReadyMsg msg) {
        if (msg.getExperimentsState() == DYExperimentsState.DY_READY_AND_UPDATED || msg.getExperimentsState() == DYExperimentsState.DY_READY_NO_UPDATE_NEEDED) {
            checkIfToSendMsg(false);
        }
    }

    /**
     * Recommendation requests skip the queue and are sent at once as a one-message batch with the
     * widget JSON attached. If the script returns no widget, a recommendation response event with
     * a null payload is dispatched instead. The local broadcast is sent in both cases.
     */
    private void handleGetRecommendation(DYGetRecommendationMsg msg) {
        String widgetId = msg.getWidgetId();
        JSONObject jsonWidget = DYJSHandler.getInstance().getWidgetById(widgetId, msg.getRealTimeFilters());
        if (jsonWidget != null) {
            msg.setWidget(jsonWidget);
            ArrayDeque<DYHttpBaseMsg> rcomRequest = new ArrayDeque<>();
            rcomRequest.add(msg);
            mMsgProcessor.startSendingMsgsToServer(rcomRequest);
        } else {
            // send error msg
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_RECOMMENDATION_RESPONSE, new DYRCOMResponseMsg(null, msg)));
        }
        sendDyImplHelperIntent(msg);
    }

    private void handleInitCalled(DYInitEventMsg msg) {
        DYLogger.d("Sending init msg to server");
        addToQueue(msg, true);
        startAndConfigureMsgTimer();
    }

    /**
     * On an error, setMsgReturned has already cleared the init flag. The original message is
     * re-queued without a forced check, so it waits for the next check from the timer or from
     * another queued message. A successful response without JSON starts no downloads.
     */
    private void handleInitResponse(DYHttpResponse msgResponse) {
        if (msgResponse != null) {
            JSONObject responseJson = msgResponse.getResponseJson();
            DYLogger.d("Server init response msg=", responseJson);
            if (msgResponse.isError()) {
                DYLogger.w("init msg has been added again");
                addToQueue(msgResponse.getMsg(), false);
            } else {
                if (responseJson != null) {
                    addUrlsAndSend(responseJson);
                }
            }

        }
    }

    private void handlePageView(DYPageViewEventMsg msg) {
        addToQueue(msg, true);
    }

    /**
     * Product activity requests are also sent directly. When the script returns null or an empty
     * object, the listener receives null and no request is made.
     */
    private void handleProductActivityData(DYProductActivityDataMsg msg) {
        JSONObject requestData = DYJSHandler.getInstance().getProductActivityDataRequest(msg);
        if (requestData != null && requestData.length() > 0) {
            msg.setRequestData(requestData);
            ArrayDeque<DYHttpBaseMsg> requestMsg = new ArrayDeque<>();
            requestMsg.add(msg);
            mMsgProcessor.startSendingMsgsToServer(requestMsg);
        } else {
            msg.reportToListener(null);
            DYLogger.d("handleProductActivityData request data from script is empty or null");
        }
    }

    /**
     * The flag is cleared only when the response URL equals the state's "mobileScript.bin" URL
     * exactly and the status is 200 or 304. Any other status leaves it set, so the script is
     * requested again on the next refresh.
     */
    private void handleScriptResponse(DYHttpResponse msgResponse) {
        if (msgResponse != null) {
            if (mShouldDownloadMobileScript
                    && msgResponse.getMsg().getFullUrl().equals(DYStateHandler.getState().getScriptUrls().get("mobileScript.bin"))
                    && (msgResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED || msgResponse.getStatusCode() == HttpURLConnection.HTTP_OK)) {
                mShouldDownloadMobileScript = false;
            }
        }
    }

    private void handleSendMsgs(DYCustomHttpMsg msg) {
        addToQueue(msg, true);
    }

    /**
     * The type's flag is set to returned before the per-type handling, so an init error handled
     * below already finds init marked as returned. A settings response only reconfigures the file
     * refresh timer.
     */
    private void handleServerResponse(DYHttpResponse msgResponse) {
        if (msgResponse != null) {
            DYLogger.d("Server response msg received: ", msgResponse.getMsgType());
            setMsgReturned(msgResponse.getMsgType());
            switch (msgResponse.getMsgType()) {
                case MSG_GET_SCRIPTS:
                    handleScriptResponse(msgResponse);
                    break;
                case MSG_INIT:
                    handleInitResponse(msgResponse);
                    break;
                case MSG_SETTINGS:
                    startAndConfigureFilesUpdateTimer();
                    break;
                default:
                    break;
            }
        }
    }

    private void handleSetUserData(DYSetUserDataEventMsg msg) {
        addToQueue(msg, true);
    }

    /**
     * With no stored push ID nothing is tracked. Otherwise an opt-in or opt-out custom event is
     * built from the subscribe flag, and any exception while building or tracking it is swallowed.
     */
    private void handleSubscribeToPushNotification(DYPushNotifDataMsg msg) {
        boolean isSubscribe = msg.getSubscribe();
        String pushNotifID = DYUserDataHandler.getInnerUserData().getPushNotifId();
        if (pushNotifID != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pushID", pushNotifID);
                String eventName;
                if (isSubscribe) {
                    jsonObject.put("dyType", "message-optin-v1");
                    eventName = "Push Notification Opt In";
                } else {
                    jsonObject.put("dyType", "message-optout-v1");
                    eventName = "Push Notification Opt Out";
                }
                sendPushNotifChanges(jsonObject, eventName);
            } catch (Throwable t) {
                //ignore
            }
        }
    }

    private void handleTrackEvent(DYTrackCustomEventMsg msg) {
        addToQueue(msg, true);
    }

    private void handleTrackRcomEvent(DYTrackRcomEvent msg) {
        DYLogger.d("handleTrackRcomEvent called");
        addToQueue(msg, true);
    }

    private void handleTrackSmartObj(DYTrackSmartTypeMsg msg) {
        addToQueue(msg, true);
    }

    /**
     * Connectivity is judged by resolving the configured REST host name. Any throwable from the
     * settings or the lookup, such as an unknown host, gives false.
     */
    private boolean haveInternet() {
        boolean retVal = false;
        try {

            String host = DYSettingsHandler.getSettings().getRestHost();
            InetAddress byName = InetAddress.getByName(host);
            String addres = byName.toString();
            if (!addres.equals("")) {
                retVal = true;
            }
        } catch (Throwable t) {
            //ignore
        }

        return retVal;
    }

    /**
     * The batch is handed to the processor, and the same deque is also dispatched in a
     * DY_REPORT_MSGS_SENT event.
     */
    private void sendAndNotifyMsgs(ArrayDeque<DYHttpBaseMsg> msgQueue) {
        if (msgQueue.size() > 0) {
            mMsgProcessor.startSendingMsgsToServer(msgQueue);
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_REPORT_MSGS_SENT, new DYSendMsgsEventMsg(msgQueue)));
        }
    }

    /**
     * A refresh of one type is skipped while the previous request of that type is still in flight.
     * Otherwise it is marked as sent before the download messages are built.
     */
    private void sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType type) {
        if (getMsgReturned(type)) {
            DYLogger.d("sending request: ", type);
            setMsgSent(type);
            sendFilesDownloadRequest(type, getFilesInfo(type));
        } else {
            DYLogger.d("Cant send ", type, " req, last req didnt returned yet");
        }
    }

    private void sendDyImplHelperIntent(DYGetRecommendationMsg msg) {
        Intent intent = new Intent("dy_impl_helper_rcom_request_notif");
        intent.putExtra("msg", msg);
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }

    /**
     * Uses the stored URL map, whose keys are file names, for example "mobileScript.bin". The
     * "URL" replacement has no effect on keys that don't contain "URL". If every entry is skipped,
     * nothing is sent.
     */
    private void sendFilesDownloadRequest(DYHttpBaseMsg.DYHttpMsgType msgType, HashMap<String, String> download) {
        if (download != null) {
            ArrayDeque<DYHttpBaseMsg> downloadMsgQueue = new ArrayDeque<>();
            for (Map.Entry<String, String> entry : download.entrySet()) {
                if (entry.getKey().equals("mobileScript.bin") && !mShouldDownloadMobileScript) {
                    continue;
                }
                String fileName = entry.getKey().replace("URL", ".bin");
                downloadMsgQueue.add(new DYDownloadFileMsg(entry.getValue(), msgType, fileName));
            }
            if (downloadMsgQueue.size() > 0) {
                DYLogger.d("Start sending file downloading msgs to server msgType=", msgType);
                mMsgProcessor.startSendingMsgsToServer(downloadMsgQueue);
            }
        }
    }

    /**
     * The number taken is the smallest of the request, maxMsgToFlush and the queue size. Example:
     * request 1, maxMsgToFlush 20 and 5 queued messages give 1. A request of 50 with the same
     * settings gives 5.
     */
    private void sendMsgsToServer(final int numOfMsgToSend) {
        int atMostCanSend = Math.min(DYSettingsHandler.getSettings().getMaxMsgToFlush(), mMsgQueue.size());
        int askingFor = Math.min(numOfMsgToSend, atMostCanSend);
        DYLogger.d("sending ", askingFor, " msgs.");
        ArrayDeque<DYHttpBaseMsg> set = new ArrayDeque<>(mMsgQueue.getFromQueue(askingFor));
        startSendingMsgs(set);
    }

    /**
     * Adds cuidType "pushID" and tracks the JSON as a custom event under the given name. Failures
     * are ignored.
     */
    private void sendPushNotifChanges(JSONObject msg, String trackingNameVisibleForUsers) {
        try {
            msg.put("cuidType", "pushID");
            DYApi.getInstance().trackEvent(trackingNameVisibleForUsers, msg);
        } catch (Throwable e) {
            //ignore
        }
    }

    private void sendPushNotificationIDMsg(String pushNotifID) {
        DYLogger.d("reporting PushNotificationID");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pushID", pushNotifID);
            jsonObject.put("dyType", "message-optin-v1");

            sendPushNotifChanges(jsonObject, "Push Notification Opt In");
        } catch (Throwable t) {
            //ignore
        }

    }

    private void setMsgReturned(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            mMsgReturned[msgType.ordinal()] = true;
        }
    }

    private void setMsgSent(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            mMsgReturned[msgType.ordinal()] = false;
        }
    }

    /**
     * The interval setting is a string and is parsed here, so a non-numeric value throws
     * NumberFormatException. An existing timer gets a new task and is restarted only when the
     * interval has changed. Example: a timer running at 3600 s with a setting of 3600 is left as
     * it is.
     */
    private void startAndConfigureFilesUpdateTimer() {
        int interval = Integer.parseInt(DYSettingsHandler.getSettings().getRefreshSettingsIntervalInSeconds());

        if (mFilesUpdateTimer != null) {
            if (interval != mFilesUpdateTimer.getTimerInterval()) {
                mFilesUpdateTimer.setTimerTask(getUpdateFilesTask());
                mFilesUpdateTimer.startFixRateTimer(interval);
                DYLogger.d("rescheduling files update timer");
            } else {
                DYLogger.d("doing nothing with files update timer");
            }
        } else {
            mFilesUpdateTimer = new DYTimer("SettingsTimer", getUpdateFilesTask());
            mFilesUpdateTimer.startFixRateTimer(interval);
            DYLogger.d("creating files update timer");
        }
    }

    /**
     * Works like the file refresh timer, but uses the send-interval setting and the flush task.
     * Each init call comes through here, so a changed interval takes effect on the next init.
     */
    private void startAndConfigureMsgTimer() {
        DYLogger.d("configuring msg timer ");
        int interval = Integer.parseInt(DYSettingsHandler.getSettings().getSendMsgsIntervalSec());

        if (mMsgTimer != null) {
            if (interval != mMsgTimer.getTimerInterval()) {
                mMsgTimer.setTimerTask(getMsgTask());
                mMsgTimer.startFixRateTimer(interval);
                DYLogger.d("rescheduling  msg timer");
            } else {
                DYLogger.d("doing nothing with  msg timer");
            }
        } else {
            mMsgTimer = new DYTimer("MsgTimer", getMsgTask());
            mMsgTimer.startFixRateTimer(interval);
            DYLogger.d("creating msg timer");
        }
    }

    private void startSendingMsgs(ArrayDeque<DYHttpBaseMsg> arrayDeque) {
        if (arrayDeque.size() > 0) {
            sendAndNotifyMsgs(arrayDeque);
        }
    }

    @Override
    public String getName() {
        return "DYMsgQueueHandler";
    }

    /**
     * Event types not listed here are ignored. Smart actions, script-data reports and consent
     * messages are queued directly with a check, just like the named queuing handlers.
     */
    @Override
    public void onEvent(DYEventMsgHolder msgHolder) {
        switch (msgHolder.getEventType()) {
            case DY_INIT_CALLED:
                handleInitCalled(msgHolder.getDYInitEventMsg());
                break;
            case DY_ON_SERVER_RESPONSE:
                handleServerResponse(msgHolder.getDYServerResponseEventMsg().getHttpResponse());
                break;
            case DY_TRACK_EVENT_CALLED:
                handleTrackEvent(msgHolder.getDYTrackCustomEventMsg());
                break;
            case DY_PAGE_VIEW_CALLED:
                handlePageView(msgHolder.getDYPageViewEventMsg());
                break;
            case DY_SET_USER_DATA:
                handleSetUserData(msgHolder.getDYSetUserDataEventMsg());
                break;
            case DY_ON_EXCEPTION_HAPPENED:
                handleException(msgHolder.getDYErrorLogEventMsg());
                break;
            case DY_SEND_MSGS_TO_SERVER:
                handleSendMsgs(msgHolder.getDYCustomHttpMsg());
                break;
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivityChange(msgHolder.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_GET_RECOMMENDATION:
                handleGetRecommendation(msgHolder.getDYGetRecommendationMsg());
                break;
            case DY_PUSH_NOTIFICATION_ID:
            case DY_PUSH_NOTIFICATION_SUBSCRIPTION:
                checkPushRegistrationEvents(msgHolder);
                break;
            case DY_TRACK_RCOM_EVENT:
                handleTrackRcomEvent(msgHolder.getDYTrackRcomEvent());
                break;
            case DY_TRACK_SMART_ACTION:
                addToQueue(msgHolder.getDYTrackSmartTypeMsg(), true);
                break;
            case DY_TRACK_SMART_OBJECT:
                handleTrackSmartObj(msgHolder.getDYTrackSmartTypeMsg());
                break;
            case DY_REPORT_SCRIPT_DATA_TO_SERVER:
                addToQueue(msgHolder.getDYReportScriptDataToServerMsg(), true);
                break;
            case DY_PRODUCT_ACTIVITY_DATA:
                handleProductActivityData(msgHolder.getDYProductActivityDataMsg());
                break;
            case DY_OPT_CONSENT:
                addToQueue(msgHolder.getDYOptConsentMsg(), true);
                break;
            case DY_ON_EXPERIMENTS_READY:
                handleExperimentReady(msgHolder.getDYExperimentsReadyMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Before the timers are cancelled, whatever is queued is sent. The amount is still capped at
     * maxMsgToFlush per call, so a queue of 30 with a cap of 20 sends 20. The init-first and
     * internet checks are not applied here.
     */
    @Override
    public void shutDownNow() {
        super.shutDownNow();
        sendMsgsToServer(mMsgQueue.size());
        if (mMsgTimer != null) {
            mMsgTimer.cancelTimer();
        }
        if (mFilesUpdateTimer != null) {
            mFilesUpdateTimer.cancelTimer();
        }
    }

    /**
     * Each tick runs a forced check, so queued messages go out once per interval even when the
     * queue is below maxQueueSize.
     */
    private TimerTask getMsgTask() {
        return new TimerTask() {
            @Override
            public void run() {
                DYLogger.d("msgTimerTask triggered");
                checkIfToSendMsg(true);
            }
        };
    }

    /**
     * Each tick needs connectivity and a returned init. Scripts and data are then refreshed
     * independently, each only when its own previous request has returned.
     */
    private TimerTask getUpdateFilesTask() {
        return new TimerTask() {
            @Override
            public void run() {
                boolean internet = haveInternet();
                boolean initFinished = getMsgReturned(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
                if (internet && initFinished) {
                    sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS);
                    sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA);
                } else {
                    DYLogger.d("Cant send  download files req internet=", internet, ", initialized=", initFinished);
                }
            }
        };
    }
}
