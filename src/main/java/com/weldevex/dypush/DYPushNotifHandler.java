/*
 * Turns an incoming data push into a native notification and reports tracking events for it.
 * handlePushMessage parses the notificationData JSON and builds tracking data tagged as
 * impressions through extractDataForReport. It then raises the notification and posts the same
 * tracking JSON through sendReport. extractDataForClickReport rebuilds that tracking structure
 * from the extras of a clicked notification and retags its events as clicks. Each sendReport call
 * builds its own one-thread Volley queue and stops it after the single response or error.
 */
package com.weldevex.dypush;

import android.content.Context;
import android.os.Bundle;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.weldevex.ui.DYNativeNotifHolder;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYPushNotifHandler {

    /**
     * Created on first use in getInstance; the handler holds no other state.
     */
    private static DYPushNotifHandler INSTANCE;

    public static DYPushNotifHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DYPushNotifHandler();
        }
        return INSTANCE;
    }

    private DYPushNotifHandler() {
    }


    public void handlePushMessage(RemoteMessage remoteMessage, Context ctx) {
        try {

            Map<String, String> data = remoteMessage.getData();
            String notificationDataStr = data.get("notificationData");
            // A message without notificationData is dropped; the other data keys are read only for
            // tracking.
            if (notificationDataStr != null) {
                JSONObject notificationData = new JSONObject(notificationDataStr);

                // This can be null if the tracking entry is missing or malformed; the holder then
                // receives null and sendReport sends nothing.
                JSONObject trackingData = extractDataForReport(data, "imp");
                DYNativeNotifHolder notifHolder = new DYNativeNotifHolder(notificationData, trackingData);
                DYNotificationHandler.raiseNotification(notifHolder, ctx);

                sendReport(trackingData);
            }

        } catch (Throwable e) {
            // Any failure, including malformed notificationData JSON, is caught and reported here
            // instead of propagating to onMessageReceived.
            DYLogger.sendErrorLogMsg(e, "Handle push message failed");
        }
    }

    /**
     * Parses the tracking entry as a JSON object holding an events array and sets each event's
     * type to the given value. For example, with "imp", {"events":[{"id":1}]} becomes
     * {"events":[{"id":1,"type":"imp"}]}. A missing or unparsable tracking value returns null. If
     * only events is missing or is not an array, the parsed object is returned with its events
     * untagged.
     */
    public static JSONObject extractDataForReport(Map<String, String> pushNotificationData, String type) {
        JSONObject trackingInfo = null;
        try {
            String trackDataStr = pushNotificationData.get("tracking");
            trackingInfo = new JSONObject(trackDataStr);
            JSONArray events = trackingInfo.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                event.put("type", type);
            }
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "extractDataForReport for push notification failed ");
        }
        return trackingInfo;
    }


    public static JSONObject extractDataForClickReport(Bundle extras) {
        JSONObject trackingInfo = null;
        // Extras without dyNotification set to true return null without parsing anything.
        boolean dyNotification = extras.getBoolean("dyNotification", false);
        if (dyNotification) {
            try {
                String trackDataStr = extras.getString("dyTrackingData");
                if (trackDataStr != null) {
                    trackingInfo = new JSONObject(trackDataStr);
                    JSONArray events = trackingInfo.getJSONArray("events");
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject event = events.getJSONObject(i);
                        event.put("type", "c"); //change the type to click
                        // The flag is stored as the string "true", not as a JSON boolean.
                        event.put("useExpSessionPlaceholder", "true");
                    }
                }

            } catch (Throwable e) {
                DYLogger.sendErrorLogMsg(e, "extractDataForClickReport from push notification failed ");
            }
        }
        return trackingInfo;
    }

    public static void sendReport(JSONObject jsonObject) {
        // Null or empty JSON sends nothing.
        if (jsonObject == null || jsonObject.length() == 0) {
            //no data...
        } else {

            // In preview mode no report is sent at all.
            if (!DYUIUtils.getInstance().inPreviewMode()) {
                try {

                    BasicNetwork httpClient = new BasicNetwork(new HurlStack());
                    // Each report gets a fresh queue with no cache and one network thread. It is
                    // started after the request is added and stopped from whichever listener
                    // fires, so its dispatchers end after this one request.
                    RequestQueue queue = new RequestQueue(new NoCache(), httpClient, 1);
                    String url = DYStrUtils.buildStr("https://","rest.weldevex.com", "/services/customer/logVar");
                    StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    DYLogger.d("Push sendReport response ", response);
                                    queue.stop();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    DYLogger.d("Push sendReport error ", error.toString());
                                    queue.stop();
                                }
                            }) {
                        @Override
                        public com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                            String parsed;
                            // The response body is ignored; the listener receives the HTTP status
                            // code as text, e.g. "200", or an empty string for a null response.
                            parsed = (response != null) ? String.valueOf(response.statusCode) : "";
                            return com.android.volley.Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                        }

                        @Override
                        public byte[] getBody() {
                            byte[] body = null;
                            try {
                                if (jsonObject != null) {
                                    // The tracking JSON is sent as a UTF-8 body, matching the
                                    // content type declared below.
                                    body = jsonObject.toString().getBytes(Charset.forName("UTF-8"));
                                }
                            } catch (Throwable e) {
                            }
                            return body;
                        }

                        @Override
                        public String getBodyContentType() {
                            return "application/json; charset=utf-8";
                        }

                    };

                    queue.add(request);
                    queue.start();

                } catch (Throwable e) {

                }
            }

        }
    }


}
