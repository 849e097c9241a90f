/*
 * Builds an error report from a Throwable as JSON (class name, message, and a stack string
 * prefixed with app, version, device and OS) for sending to the server. On a 200 reply it either
 * forces local log writing, when that setting is not 1, or, when the server replies "log_missing",
 * attaches the whole log file and sends itself again once through the dispatcher. isFullLogNull
 * and setFullLog let other code check for and fill the "fullLog" field.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;

import org.json.JSONException;
import org.json.JSONObject;
import java.net.HttpURLConnection;

/**
 * This is a http msg that holds the data of a server error log message
 */
public class DYErrorLogMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    // json containing the error
    private JSONObject errorJson;
    /**
     * Counts resends of this same instance; stays 0 until the first one.
     */
    private int mRetries = 0;

    public DYErrorLogMsg(Throwable throwable) {
        errorJson = new JSONObject();
        createJson(throwable);
    }

    /**
     * Any exception is swallowed, so the JSON may hold only the fields put before the failure.
     */
    private void createJson(Throwable throwable) {
        try {
            errorJson.put("name", throwable.getClass().getName());
            errorJson.put("reason", throwable.getMessage());

            DYInnerUserDataGetterItf innerUser = DYUserDataHandler.getInnerUserData();
            String app = innerUser.getHostingAppName();
            String appVersion = innerUser.getHostingAppVersion();
            String device = innerUser.getDeviceName();
            String os = innerUser.getPlatformOS();

            String extrainfo = DYLogger.getStackTrace(throwable);
            errorJson.put("stack", "AppName= " + app + "_" + appVersion + ", Device=" + device + ", OS=" + os + ", Stack=" + extrainfo);


        } catch (Exception e) {

        }
    }

    public void completeFunc(DYHttpResponse response)
    {
        // we only take action when response is 200
        if (response!=null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            // Any value other than 1 just switches file logging on; no resend happens on that
            // reply.
            if (DYSettingsHandler.getSettings().getWriteLogToFile() != 1) {
                DYSettingsHandler.setForceWriteLogTofile();
            } else {
                JSONObject respJson = response.getResponseJson();
                // A reply with no JSON body leaves uploadError null, so nothing is resent.
                String uploadError = respJson !=null?respJson.optString("errorStatus"):null;
                // The mRetries check allows one resend: a second "log_missing" reply to the same
                // instance does nothing.
                if (uploadError !=null && uploadError.equals("log_missing") && mRetries==0) {
                    DYLogger.d("log file is missing on server,trying to send");
                    String fullLog = DYFilePaths.getLogFileContent();
                    setFullLog(fullLog);
                    // The same object is dispatched again as DY_ON_EXCEPTION_HAPPENED, now
                    // carrying the full log.
                    DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXCEPTION_HAPPENED,this));
                    mRetries++;
                }
            }

        }
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_ERROR_LOG;
    }

    public JSONObject getJsonError() {
        return errorJson;
    }

    public boolean isFullLogNull() {
        // opt returns null when the key is absent, so this is true until setFullLog has stored a
        // value.
        Object fullLog = errorJson.opt("fullLog");
        return fullLog==null;
    }

    public void setFullLog(String fullLog) {
        try {
            errorJson.put("fullLog",fullLog);
        } catch (JSONException e) {
        }
    }

}
