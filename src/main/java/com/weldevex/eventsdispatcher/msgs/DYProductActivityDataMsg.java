/*
 * Asks the server for activity data on a set of SKUs over given timeframes and hands the JSON
 * result to one listener. setRequestData stores the built request and takes the endpoint URL from
 * its "urlEndpoint" field. The listener is told at most once, either by completeFunc on the HTTP
 * reply or by reportToListener, because both clear it after calling.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYProductActivityDataListener;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONArray;
import org.json.JSONObject;
import java.net.HttpURLConnection;

/**
 * This is a http msg that holds the data of product Activity Data event message
 */
public class DYProductActivityDataMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private JSONArray mSkus;
    private JSONArray mTimeframe;
    private String mIncludeProductInterest;
    private boolean mIncludeProductData;
    private DYProductActivityDataListener mListener;
    private JSONObject mReqData;

    public JSONObject getRequestData() {
        return mReqData;
    }

    /**
     * mFullUrl is only assigned through this method in this class, so the URL exists only once
     * request data has been set.
     */
    public void setRequestData(JSONObject reqData) {
        mReqData = reqData;
        setUrl(mReqData);
    }

    public DYProductActivityDataMsg(JSONArray skus, JSONArray timeframe, String includeProductInterest, boolean includeProductData, DYProductActivityDataListener listener) {
        mSkus = skus;
        mTimeframe = timeframe;
        mIncludeProductInterest = includeProductInterest;
        mIncludeProductData = includeProductData;
        mListener = listener;
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
        super.completeFunc(response);
        JSONObject jsonResults = null;
        // Any non-200 or null response gives the listener null instead of a result.
        if (response!=null && response.getStatusCode()== HttpURLConnection.HTTP_OK) {
            jsonResults = response.getResponseJson();
        }
        if (mListener !=null) {
            mListener.onProductActivityDataResults(jsonResults);
        }
        // Clearing the listener makes a later reportToListener call do nothing, and the reverse
        // holds too.
        mListener = null;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    public String getIncludeProductInterest() {
        return mIncludeProductInterest;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_PRODUCT_ACTIVITY_DATA;
    }

    public JSONArray getSkus() {
        return mSkus;
    }

    public JSONArray getTimeframe() {
        return mTimeframe;
    }

    public boolean isIncludeProductData() {
        return mIncludeProductData;
    }

    public void reportToListener(JSONObject results) {
        if (mListener !=null) {
            mListener.onProductActivityDataResults(results);
        }
        mListener = null;
    }

    private void setUrl(JSONObject reqData) {
        // extract the url endpoint from the request data
        try {
            // optString yields an empty string when "urlEndpoint" is absent, so the URL then
            // becomes "".
            mFullUrl = reqData.optString("urlEndpoint");
        } catch (Throwable err) {
            DYLogger.e(err,"DYProductActivityDataMsg Cant extract url from json");
        }
    }
}
