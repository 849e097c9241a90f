/*
 * Carries one recommendation request for a widget: context, filters, paging, real-time filters,
 * and the user's affinities read when the message is built. When the reply arrives, completeFunc
 * pulls the "slots" array out of the first entry of the "response" array, reports a separate
 * DY_TRACK_RCOM_EVENT when slots exist, and then always dispatches DY_RECOMMENDATION_RESPONSE with
 * the slots and this message, so whoever handles that event can reach the listener and request
 * data.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYRecommendationListenerItf;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import java.net.HttpURLConnection;

/**
 * This is a http msg that holds the data of a get recommendation message
 */
public class DYGetRecommendationMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private String mWidgetId;
    private JSONObject mContext;
    /**
     * Not set by the constructor; null until setWidget is called.
     */
    private JSONObject mWidget;
    /**
     * Captured once in the constructor, so later changes to user affinities do not reach this
     * message.
     */
    private String mAffinities;
    private boolean mItemsIdOnly;
    private DYRecommendationListenerItf mListener;
    private int mPageNumber;
    private int mPageSize;
    private ArrayList<DYRcomFilter> mFilters;
    private JSONArray mRealTimeFilters;

    public DYGetRecommendationMsg(String widgetId, JSONObject context, ArrayList<DYRcomFilter> filters, boolean itemsIdOnly, DYRecommendationListenerItf listener, int pageNumber, int pageSize, JSONArray realTimeFilter) {
        mContext = context;
        mWidgetId = widgetId;
        DYInnerUserDataGetterItf userData = DYUserDataHandler.getInnerUserData();
        mAffinities = userData.getUserAffinities();
        mItemsIdOnly = itemsIdOnly;
        mListener = listener;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mFilters = filters;
        mRealTimeFilters = realTimeFilter;
    }

    public String getAffinities() {
        return mAffinities;
    }

    public JSONObject getContext() {
        return mContext;
    }

    public ArrayList<DYRcomFilter> getFilters() {
        return mFilters;
    }

    @Override
    public int getHTTPMethod() { return 1;}

    public boolean getItemsIdOnly() { return mItemsIdOnly; }

    public DYRecommendationListenerItf getListener() { return mListener; }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_GET_RECOMMENDATION;
    }

    public int getPageNumber() { return mPageNumber; }

    public int getPageSize() { return mPageSize; }

    public JSONArray getRealTimeFilters() { return mRealTimeFilters; }

    public JSONObject getWidget() {
        return mWidget;
    }

    public String getWidgetId() { return mWidgetId;}

    public void setWidget(JSONObject widget) {
        mWidget = widget;
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
        // The base handling runs before any parsing here.
        super.completeFunc(response);
        JSONArray slots = null;
        if (response!=null && response.getStatusCode()== HttpURLConnection.HTTP_OK) {
            JSONObject jsonResults = null;
            try {
                JSONObject respJson = response.getResponseJson();
                if (respJson !=null) {
                    JSONArray respArr = respJson.optJSONArray("response");
                    // If "response" is missing, respArr is null; the failure is caught below and
                    // slots stays null.
                    jsonResults = respArr.getJSONObject(0);
                    slots = jsonResults.optJSONArray("slots");
                    // send report rcom as a separate event to dispatcher
                    if (slots != null && slots.length()>0) {
                        // Only sent when at least one slot came back; an empty array skips
                        // tracking.
                        DYTrackRcomEvent rcomEvent = new DYTrackRcomEvent(mContext, mWidgetId, jsonResults,"WIMP", null);
                        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_RCOM_EVENT, rcomEvent));
                    }
                }
                DYLogger.d(DYStrUtils.buildStr("Got recommendation results, slots=" , slots));

            } catch (Throwable throwable) {
                DYLogger.d(DYStrUtils.buildStr("Got recommendation results, err=" , throwable.getMessage()));

            }
        }
        // For a 500 reply this logs "http is 500"; for a null response it logs "error".
        DYLogger.d(DYStrUtils.buildStr("Got recommendation results, http is " , (response!=null?response.getStatusCode():"error")));
        // Sent on every path, with slots null when the call failed or parsing failed, so the
        // listener always gets an answer.
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_RECOMMENDATION_RESPONSE, new DYRCOMResponseMsg(slots,this)));
    }
}
