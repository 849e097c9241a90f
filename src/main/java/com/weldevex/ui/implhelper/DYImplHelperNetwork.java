/*
 * Sends JSON payloads to the validation backend on a new background thread and returns the
 * response body through a callback. getData strips experiment data from events and builds the URL
 * from settings: scheme, host, port and a path chosen by call type. It adds the stored session key
 * and value to the body and posts it as JSON. The handler receives the body on HTTP 200, and an
 * empty string on any other status or any exception. The session setters must run before getData
 * for the credentials to be sent.
 */
package com.weldevex.ui.implhelper;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.settings.DYSettingsHandler;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYImplHelperNetwork {

    /**
     * Empty strings are sent as the credentials when the setters are never called.
     */
    private String mSessionKey = "";
    private String mSessionValue = "";

    public DYImplHelperNetwork() {

    }

    /**
     * The caller's object is modified in place: "exps" is removed from its events and the session
     * fields are added. A null data becomes a fresh empty object.
     */
    public void getData(final JSONObject data, final DY_CALL_TYPE callType, final DYStringParamHandler completionHandler) {
        final JSONObject httpData = (data == null ? new JSONObject() : data);

        new Thread(new DYRunnable("DYImplHelperNetwork") {
            @Override
            public void onRun() {
                try {

                    // Drops each event's "exps" before sending. An events entry that is not an
                    // object makes getJSONObject throw, so the handler receives an empty string.
                    JSONArray events = httpData.optJSONArray("events");
                    if (events != null) {
                        for (int j = 0; j < events.length(); j++) {
                            events.getJSONObject(j).remove("exps");
                        }
                    }

                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append(DYSettingsHandler.getSettings().getBackendScheme());
                    strBuilder.append(DYSettingsHandler.getSettings().getValidationHost());
                    strBuilder.append(":");
                    strBuilder.append(DYSettingsHandler.getSettings().getValidationPort());

                    // A call type with no case here leaves the URL without a path.
                    switch (callType) {
                        case AUDIENCE_CALL:
                            strBuilder.append(DYSettingsHandler.getSettings().getAudienceNames());
                            break;
                        case VALIDATE_EVENTS_CALL:
                            strBuilder.append(DYSettingsHandler.getSettings().getValidateData());
                            break;
                        case IS_AUTHORIZED_CALL:
                            strBuilder.append(DYSettingsHandler.getSettings().getIsAuthorized());
                            break;
                    }

                    URL url = new URL(strBuilder.toString());
                    // The connection is wrapped by Firebase Performance monitoring;
                    // setDoOutput(true) makes HttpURLConnection send a POST.
                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.connect();

                    // These overwrite any sessionKey or sessionValue already present in data.
                    httpData.put("sessionKey", mSessionKey);
                    httpData.put("sessionValue", mSessionValue);
                    DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                    wr.write(httpData.toString().getBytes(Charset.forName("UTF-8")));
                    wr.flush();
                    wr.close();

                    String responseString = "";
                    int responseCode = urlConnection.getResponseCode();
                    StringBuilder sb = new StringBuilder();
                    // Any non-200 status gives an empty string, just like an exception, so the
                    // handler cannot tell failure from an empty reply.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String line;
                        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),
                                Charset.forName("UTF-8")));
                        while ((line = br.readLine()) != null) {
                            // Each line gets a "\n", so a non-empty body always ends with a
                            // newline.
                            sb.append(line).append("\n");
                        }
                        br.close();
                        responseString = sb.toString();
                    }
                    // Called on this background thread, so callers must post any UI work
                    // themselves, as DYImplHelper does.
                    if (completionHandler != null) {
                        completionHandler.onEnd(responseString);
                    }
                } catch (Exception e) {
                    DYLogger.d("dyexception: " + e.toString());
                    if (completionHandler != null) {
                        completionHandler.onEnd("");
                    }
                }
            }
        }).start();
    }

    public void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }

    public void setSessionValue(String sessionValue) {
        mSessionValue = sessionValue;
    }
}
