/*
 * Converts a queue of outgoing messages into JSON bodies and starts their HTTP requests.
 * startSendingMsgsToServer walks the queue once, skipping null entries and messages older than the
 * configured delay tolerance. Most types are sent immediately, one request each, in queue order.
 * Custom events and page views, recommendation tracking events and smart-object or smart-action
 * events are instead collected into three arrays. After the loop each non-empty array goes out as
 * a single batched request. Every request passes through launchTask, which hands the body to
 * DYAsyncHttpRequest and broadcasts the same body locally. Most bodies start from the inner user
 * data map, so that data must exist before sending.
 */
package com.weldevex.http.messages;

import android.content.Intent;

import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.json.DYJsonHelper;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventsMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSettingsMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.http.DYAsyncHttpRequest;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYOptConsent;
import com.weldevex.userdata.DYUserDataHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * <p>
 * This class is used for returning messages to server according to their type. <br>
 * for each type it fits its according to map implementation.
 */
public class DYMsgProcessor
{
    /**
     * Sent as "version" in the recommendation and smart-type batch bodies.
     */
    private static String BATCH_EVENTS_VERSION = "2";

    public DYMsgProcessor()
    {
        DYLogger.d("Building DYMsgProcessor");
    }

    /**
     * The recommendation batch carries only these three identifiers instead of the full user data
     * map. A null inner user data throws out of this method and is caught by sendRcomEvents.
     */
    private void addBatchEventsDataForRcom(JSONObject json) {
        try {
            json.put("sectionID",DYUserDataHandler.getInnerUserData().getSectionID());
            json.put("userID", DYUserDataHandler.getInnerUserData().getUserID());
            json.put("sessionID",DYUserDataHandler.getInnerUserData().getSessionID());
        }catch (JSONException ignored){}
    }

    /**
     * "exps" and "audience" are added only when non-null. "expSes" is omitted when the sequence is
     * the "-1" marker. sesLoadSeq must be non-null, because a NullPointerException from equals is
     * not caught by the JSONException handler.
     */
    private void addMutableEventParams(JSONObject json,DYHttpBaseMsg msg)
    {
        try {
            String  experiments = msg.getExperiments();
            JSONArray audiences = msg.getAudiences();
            String sesLoadSeq = msg.getSesLoadSeq();

            if (experiments != null) {
                json.put("exps", experiments);
            }

            if (audiences != null) {
                json.put("audience", audiences);
            }

            if (!sesLoadSeq.equals("-1")) {
                json.put("expSes", sesLoadSeq);
            }
        } catch (JSONException ignored) {
        }

    }

    /**
     * Builds on the common event fields and adds the action, name and properties of one custom
     * event. The result is one element of the "events" batch.
     */
    private JSONObject  getCustomEventObject(DYTrackCustomEventMsg msg)
    {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("action","customEvent");
            json.put("eventName", msg.getEventName());
            json.put("eventProps",msg.getProps());
            addMutableEventParams(json, msg);
        } catch (JSONException ignored) {

        }

        return json;
    }

    /**
     * Combines the per-message event fields with the user data map. This is the starting body for
     * init, settings, user-identifier, error-log, custom and script-data requests.
     */
    private JSONObject getFullMapForMsg(DYHttpBaseMsg msg)
    {
        return DYJsonHelper.mergeJsonObjects(getJsonForEvents(msg),getJsonInnerUserDataMap());
    }

    /**
     * Example: a message created at 1000 ms and processed at 3500 ms gets timestamp "1000" and
     * createdBefore "2500". Numbers are sent as strings, and "time" is the current local
     * wall-clock time formatted as hours and minutes.
     */
    private JSONObject getJsonForEvents(DYHttpBaseMsg msg) {
        JSONObject json = new JSONObject();
        long timeToSubstract = System.currentTimeMillis() - msg.getTimeCreated();

        try {
            json.put("timestamp", Long.toString(msg.getTimeCreated()));
            json.put("createdBefore", Long.toString(timeToSubstract));
            json.put("pageViewsCounter", Integer.toString(msg.getPageViews()));
            json.put("time", new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));

            addMutableEventParams(json, msg);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Same shape as a custom event, but with action "pageViews", the message's unique id and its
     * context. It joins the same "events" batch.
     */
    private JSONObject getPageViewObject(DYPageViewEventMsg msg) {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("action", "pageViews");
            json.put("uniqueID", msg.getUniqueID());
            json.put("ctx", msg.getContext());

            addMutableEventParams(json, msg);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Nests the event as data.ctx and data.widgets.<widgetId>.{expData, fId, events}. "WIMP" uses
     * the message's own event array. "PCLICK" and "PRIMP" wrap a single object holding the type
     * and matched slots. Any other type sends an empty events array.
     */
    private JSONObject getRcomEventObject(DYTrackRcomEvent msg)  {
        JSONObject event = getJsonForEvents(msg);
        try {
            event.put("audience", msg.getAudiences());


            if(!msg.getSesLoadSeq().equals("-1"))
                event.put("expSes",msg.getSesLoadSeq());

            JSONObject dataJson = new JSONObject();
            dataJson.put("ctx",msg.getContext());

            JSONObject widgetsJson = new JSONObject();

            JSONObject widgetJson = new JSONObject();
            JSONObject expDataJson = msg.getRecommendations().optJSONObject("expData");

            widgetJson.put("expData",expDataJson);
            widgetJson.put("fId",msg.getFeedId());

            JSONArray events = new JSONArray();

            switch (msg.getType()){
                case "WIMP":
                    events = msg.getEventsFromWIMP();
                    break;
                case "PCLICK":
                case "PRIMP":
                    JSONObject pclickJson = new JSONObject();
                    pclickJson.put("type",msg.getType());
                    JSONArray slotsData = getRcomSlotsData(msg);
                    pclickJson.put("slotsData",slotsData);
                    events.put(pclickJson);
                    break;
            }
            widgetJson.put("events",events);


            widgetsJson.put(msg.getWidgetId(),widgetJson);

            dataJson.put("widgets",widgetsJson);
            event.put("data",dataJson);
        }catch (JSONException e) {
            DYLogger.w("can't get RCOM data");
        }
        return  event;
    }

    /**
     * Returns null when the recommendations carry no "slots" array. Otherwise each sku is matched,
     * in sku order, against every slot. Example: skus ["B","A"] with slots [A,B] yields [B with
     * pos 1, A with pos 0]. A repeated sku adds the same slot twice.
     */
    private JSONArray getRcomSlotsData(DYTrackRcomEvent msg) {
        JSONArray slotsDataArray = null;
        JSONArray slots = null;
        String[] skus = msg.getSkus();
        try {
            slots = msg.getRecommendations().optJSONArray("slots");
        } catch (Exception e) {
            DYLogger.w("can't get slots data");
        }

        if(slots == null){
            return slotsDataArray;
        }

        try {
            slotsDataArray = new JSONArray();

            for (String sku : skus) {

                for (int j = 0; j < slots.length(); j++) {
                    JSONObject slot = slots.getJSONObject(j);
                    JSONObject item = slot.getJSONObject("item");
                    String itemId = item.getString("sku");

                    if (itemId.equals(sku)) {
                        // This writes "pos" into the slot object held inside the message's
                        // recommendations, not into a copy.
                        slot.put("pos", j);
                        slotsDataArray.put(slot);
                    }
                }
            }
        } catch (Throwable e) {
            DYLogger.e(e,"getRcomSlotsData err= ",e.getMessage());
        }

        return slotsDataArray;
    }

    /**
     * Builds one smart-object or smart-action event. Any failure is swallowed and yields the
     * fields set up to that point.
     */
    private JSONObject getTrackSmartTypeObject(DYTrackSmartTypeMsg msg) {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("type", msg.getType());
            json.put("exp", msg.getExpId());
            json.put("pageViewsNum", msg.getPageViewsNum());
            json.put("ver", msg.getVerId());
            json.put("vars", msg.getVarsToReport());
            json.put("expVisitId", msg.getExpVisitId());
            json.put("mech", msg.getMechanism());
            json.put("smech", msg.getSubMechanisms());
            json.put("eri", msg.getExpRi());

            addMutableEventParams(json, msg);
        }catch (Throwable ignored){}

        return json;
    }

    /**
     * Payload keys are copied over the full map and overwrite any user-data or event key with the
     * same name. If an exception occurs before launchTask, the message is not sent at all.
     */
    private void handleSendScriptDataToServer(DYReportScriptDataToServerMsg msg)
    {
        DYLogger.d("Sending DYReportScriptDataToServerMsg msg");

        JSONObject json = getFullMapForMsg(msg);

        try {
            Iterator<String> iter = msg.getPayload().keys();
            while (iter.hasNext()) {
                String currKey = iter.next();
                json.put(currKey, msg.getPayload().get(currKey));
            }
            launchTask(msg,json);
        }catch (Throwable ignored){}
    }

    /**
     * Every request passes through here: the HTTP send comes first, then a local broadcast of the
     * body string plus the Serializable message. No broadcast is made when the body is null, as
     * for script and data fetches. Failures are logged and not rethrown, so the queue loop
     * continues.
     */
    private void launchTask(DYHttpBaseMsg msg, JSONObject msgObj)
    {
        DYHttpBaseMsg.DYHttpMsgType type = msg.getMsgType();

        switch (type)
        {
            // Script and data fetches are excluded from the developer log. All other types are
            // logged before sending.
            case MSG_GET_SCRIPTS:
            case MSG_GET_DATA:
                break;

            default:
                DYLogger.developer("sending msg ",type);
        }

        try {
            DYAsyncHttpRequest.sendHttpReq(msg, msgObj);
            if(msgObj != null)
            {
                Intent data = new Intent("dy_impl_helper_event_notif");
                data.putExtra("params",msgObj.toString());
                data.putExtra("msg",msg);
                LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(data);
            }

        }catch (Throwable e){
            DYLogger.e(e,"Failed to start http post req err=" + e.getMessage());
        }
    }

    private void sendCustomMsg(DYCustomHttpMsg msg)
    {
        JSONObject json = getFullMapForMsg(msg);
        HashMap<String, String> bodyMap = msg.getParams();
        // A params map takes precedence. The JSON params are merged only when the map is null, so
        // at most one of the two is used.
        if(bodyMap != null){
            for(Map.Entry<String, String> entry : bodyMap.entrySet()){
                try {
                    json.put(entry.getKey(),entry.getValue());
                } catch (JSONException ignored) {
                }
            }
        }else {
            JSONObject bodyJson = msg.getParamsJson();
            if(bodyJson != null){
                json = DYJsonHelper.mergeJsonObjects(json,bodyJson);
            }
        }
        launchTask(msg,json);
    }


    /**
     * Sends the batched custom events and page views under a newly created MSG_EVENTS message. Its
     * own creation time is "now", so the timeout check never applies to the batch.
     */
    private void sendEvents(JSONArray pendingCustomEvents)
    {
        JSONObject json = getJsonInnerUserDataMap();
        try {
            json.put("events",pendingCustomEvents);
        } catch (JSONException ignored) {
        }
        DYLogger.d("Events Data: ",json);
        launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_EVENTS),json);
    }

    /**
     * A JSONException here means the init request is not sent.
     */
    private void sendIdToServer(DYInitEventMsg msg)
    {
        try {
            JSONObject json = getFullMapForMsg(msg);
            // logged before the secret is added so it never reaches the log
            DYLogger.d("init data: \n",json);
            json.put("secret",DYUserDataHandler.getInnerUserData().getSecret());
            launchTask(msg,json);

        } catch (JSONException e) {
        }
    }

    /**
     * Builds the error report from the full map minus the user-data keys listed below. "errorMsg"
     * is added with putOpt, so it is omitted when the error JSON is null.
     */
    private void sendLogToServer(DYErrorLogMsg msg)
    {
        JSONObject json = getFullMapForMsg(msg);

        try {
            ArrayList<String> keysToRemove = new ArrayList<>();
            keysToRemove.add("audienceRules");
            keysToRemove.add("chc");
            keysToRemove.add("email");
            keysToRemove.add("firstName");
            keysToRemove.add("lastName");
            keysToRemove.add("age");
            keysToRemove.add("gender");
            keysToRemove.add("pushID");
            keysToRemove.add("userInitData");
            keysToRemove.add("svars");
            keysToRemove.add("externalUserID");

            for (String key : keysToRemove) {
                json.remove(key);
            }

            json.putOpt("errorMsg", msg.getJsonError());
        } catch (JSONException ignored) {
        }

        launchTask(msg,json);
    }

    /**
     * OPT_IN maps to "1", and every other value, including null, maps to "0".
     */
    private void sendOptConsent(DYOptConsentMsg msg) {
        JSONObject json = getJsonInnerUserDataMap();

        String optConsent = msg.getConsent() == DYOptConsent.OPT_IN ? "1" : "0";

        try {
            json.put("given",optConsent);
            launchTask(msg,json);
        }catch (Throwable ignored){}
    }

    /**
     * Uses a minimal body of three ids, a version and the events. Any failure, including missing
     * user data, is reported through the error-log path instead of being thrown.
     */
    private void sendRcomEvents(JSONArray pendingRcomEvents)
    {
        JSONObject json = new JSONObject();
        try {
            addBatchEventsDataForRcom(json);
            json.put("version", BATCH_EVENTS_VERSION);
            json.put("events",pendingRcomEvents);
            DYLogger.d("Events rcom Data: ",json);
            launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_RCOM),json);
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e,"Failed to sendRcomEvents");
        }
    }

    /**
     * Both page fields are sent only when neither is -1; for example, page 2 with size -1 sends
     * neither. The widget must be non-null, and missing "feedId" or "numOfItems" become 0 through
     * optInt. Affinities that fail to parse are dropped, and the request still goes out.
     */
    private void sendRecommendationRequst(DYGetRecommendationMsg msg) {

        JSONObject json = new JSONObject();
        JSONArray dataFieldArray = new JSONArray();
        try {
            json.put("sec", DYUserDataHandler.getInnerUserData().getSectionID());
            json.put("uid", DYUserDataHandler.getInnerUserData().getUserID());
            json.put("skusOnly", msg.getItemsIdOnly());
            json.put("ctx", msg.getContext());

            int pageNumber = msg.getPageNumber();
            int pageSize = msg.getPageSize();
            JSONObject widget = msg.getWidget();

            JSONObject dataField = new JSONObject();
            dataField.put("wId", msg.getWidgetId());
            dataField.put("fId",widget.optInt("feedId"));
            dataField.put("maxProducts",widget.optInt("numOfItems"));
            dataField.put("rules",widget.optJSONArray("rules"));

            if (pageNumber != -1 && pageSize != -1) {
                dataField.put("page", pageNumber);
                dataField.put("pageSize", pageSize);
            }
            String affinities = msg.getAffinities();
            if (affinities != null) {
                try {
                    dataField.put("affinities", new JSONObject(affinities));
                } catch (JSONException e) {
                    DYLogger.w("can't parse affinities, sending request without them");
                }
            }

            if(msg.getFilters() != null){
                JSONArray filtering = new JSONArray();
                for (DYRcomFilter dyRcomFilter : msg.getFilters()) {
                    JSONObject createJSON = dyRcomFilter.createJSON();
                    filtering.put(createJSON);
                }
                dataField.put("filtering", filtering);
            }

            dataFieldArray.put(dataField);
            json.put("data", dataFieldArray);
            launchTask(msg, json);

        } catch (JSONException ignored) {
        }
    }

    private void sendSettingsMsg(DYSettingsMsg msg) {
        JSONObject json = getFullMapForMsg(msg);
        DYLogger.d("settings data: \n",json);
        launchTask(msg,json);
    }

    /**
     * Smart-object and smart-action events share one MSG_TRACK_SMART_OBJECT request; getFullUrl
     * maps both types to the same log-variation address.
     */
    private void sendSmartTypeEvent(JSONArray array){
        JSONObject json = getJsonInnerUserDataMap();
        try {
            json.put("version", BATCH_EVENTS_VERSION);
            json.put("events", array);
            launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT),json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * With org.json, a null external user id puts nothing under "customerUserIdentifier" rather
     * than a JSON null.
     */
    private void sendUserDataToServer(DYSetUserDataEventMsg msg)
    {
        try
        {
            JSONObject json = getFullMapForMsg(msg);
            json.put("properties",msg.getUserData());

            json.put("customerUserIdentifier",msg.getExternalUserID());

            DYLogger.d("user data: \n",json);
            launchTask(msg,json);

        } catch (JSONException e) {
        }

    }

    /**
     * Tolerance is configured in seconds. Example: 30 gives 30000 ms, so a message 30001 ms old is
     * dropped and one exactly 30000 ms old is kept. The 1000L factor makes the product long
     * arithmetic.
     */
    private boolean timeOutPassed(DYHttpBaseMsg msg)
    {
        long currentTime = System.currentTimeMillis();
        long timeCreated = msg.getTimeCreated();
        long secondsToWaitInMs = DYSettingsHandler.getSettings().getMessageDelayTolerance() * 1000L;
        long diff = currentTime - timeCreated;
        return diff > secondsToWaitInMs;
    }

    /**
     * Reads the queue without removing anything, so clearing it is left to the caller. Casts
     * assume each message's class matches its type; a mismatch throws out of this method and stops
     * the remaining sends.
     */
    public void startSendingMsgsToServer(ArrayDeque<DYHttpBaseMsg> queue)
    {
        JSONArray pendingCustomEvents = new JSONArray();
        JSONArray pendingRcomEvents  = new JSONArray();
        JSONArray pendingSmartTypeEvents = new JSONArray();

        for(DYHttpBaseMsg msg : queue)
        {
            if(msg == null)
            {
                DYLogger.w("message is null??");
                continue;
            }

            if(timeOutPassed(msg))
            {
                DYLogger.d("message is too much time in the queue,not sending");
                continue;
            }

            DYHttpBaseMsg.DYHttpMsgType msgType = msg.getMsgType();
            DYLogger.developer("Processing msg ", msgType);

            switch (msgType)
            {
                case MSG_INIT:
                    sendIdToServer((DYInitEventMsg) msg);
                    break;

                case MSG_CUSTOM_EVENT:
                    pendingCustomEvents.put(getCustomEventObject((DYTrackCustomEventMsg)msg));
                    break;

                case MSG_ERROR_LOG:
                    sendLogToServer((DYErrorLogMsg) msg);
                    break;

                case MSG_SETTINGS:
                    sendSettingsMsg((DYSettingsMsg)msg);
                    break;

                case MSG_PAGE_VIEW:
                    pendingCustomEvents.put(getPageViewObject((DYPageViewEventMsg)msg));
                    break;

                case MSG_USER_IDENTIFIER:
                    sendUserDataToServer((DYSetUserDataEventMsg) msg);
                    break;

                case MSG_CUSTOM_MSG:
                    sendCustomMsg((DYCustomHttpMsg) msg);
                    break;

                case MSG_GET_SCRIPTS:
                case MSG_GET_DATA:
                    launchTask(msg,null);
                    break;

                case MSG_GET_RECOMMENDATION:
                    sendRecommendationRequst((DYGetRecommendationMsg) msg);
                    break;

                case MSG_TRACK_RCOM:
                    pendingRcomEvents.put(getRcomEventObject((DYTrackRcomEvent)msg));
                    break;
                case MSG_TRACK_SMART_OBJECT:
                case MSG_TRACK_SMART_ACTION:
                    pendingSmartTypeEvents.put(getTrackSmartTypeObject((DYTrackSmartTypeMsg)msg));
                    break;

                case MSG_REPORT_DATA_TO_SERVER:
                    handleSendScriptDataToServer((DYReportScriptDataToServerMsg) msg);
                    break;
                case MSG_PRODUCT_ACTIVITY_DATA:
                    sendProductActivityDataReq((DYProductActivityDataMsg) msg);
                    break;
                case MSG_OPT_CONSENT:
                    sendOptConsent((DYOptConsentMsg)msg);
                    break;
                // MSG_EVENTS, MSG_UNDEFINED and any other unlisted type are dropped without
                // sending.
                default:
                    break;
            }
        }

        // The batches go out after all individually sent messages, in this fixed order: events,
        // then recommendation events, then smart-type events.
        if(pendingCustomEvents.length() > 0)
        {
            DYLogger.d("Sending ",pendingCustomEvents.length()," msgs");
            sendEvents(pendingCustomEvents);
        }

        if(pendingRcomEvents.length() > 0)
        {
            DYLogger.d("Sending rcom events ",pendingRcomEvents.length()," msgs");
            sendRcomEvents(pendingRcomEvents);
        }

        if (pendingSmartTypeEvents.length() > 0) {
            DYLogger.d("Sending smartType events ",pendingSmartTypeEvents.length()," msgs");
            sendSmartTypeEvent(pendingSmartTypeEvents);
        }
    }

    /**
     * Requires non-null inner user data; a null throws a NullPointerException at the call site.
     */
    private JSONObject getJsonInnerUserDataMap() {
        return DYUserDataHandler.getInnerUserData().toJson();
    }

    /**
     * Sends the message's prepared request data as is, without the common event or user data
     * fields.
     */
    private void sendProductActivityDataReq(DYProductActivityDataMsg msg) {
        launchTask(msg,msg.getRequestData());

    }
}
