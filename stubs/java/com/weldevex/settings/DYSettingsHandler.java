// Stand-in for com.weldevex.settings.DYSettingsHandler of the personalization SDK, which is not
// served: holds the SDK's settings (fixed defaults here) and its automation switches.
package com.weldevex.settings;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

import java.util.HashMap;

import org.json.JSONObject;

public final class DYSettingsHandler extends DYAbstractEventsDispatcher {

    private static boolean forceWriteLogToFile;
    private static String restHost = "127.0.0.1";
    private static String mobileConnectorHost = "127.0.0.1";
    private static int mobileConnectorPort = 0;

    private static final DYSettingsGetterItf SETTINGS = new DYSettingsGetterItf() {
        public String getBackendScheme() { return "http://"; }
        public String getRestHost() { return restHost; }
        public String getRcomHost() { return "127.0.0.1"; }
        public String getMobileConnectorHost() { return mobileConnectorHost; }
        public String getMobileConnectorWebSocketPort() { return String.valueOf(mobileConnectorPort); }
        public String getValidationHost() { return "127.0.0.1"; }
        public String getValidationPort() { return "0"; }
        public String getDynamicVarAddress() { return "/dynamicVar"; }
        public String getErrorLogAddress() { return "/errorLog"; }
        public String getEventsAddress() { return "/events"; }
        public String getIdentifyUserAddress() { return "/identify"; }
        public String getLogVariationAddress() { return "/logVariation"; }
        public String getOptConsentAddress() { return "/optConsent"; }
        public String getRcomEventAddress() { return "/rcomEvent"; }
        public String getRecommendationAddress() { return "/recommendation"; }
        public String getSettingsAddress() { return "/settings"; }
        public String getAudienceNames() { return ""; }
        public String getIsAuthorized() { return "true"; }
        public String getValidateData() { return "false"; }
        public String getRefreshSettingsIntervalInSeconds() { return "3600"; }
        public String getSendMsgsIntervalSec() { return "30"; }
        public int getWriteLogToFile() { return forceWriteLogToFile ? 1 : 0; }
        public int getMaxMsgToFlush() { return 20; }
        public int getMaxQueueSize() { return 200; }
        public int getMessageDelayTolerance() { return 5; }
        public boolean getAutoSendPageViews() { return false; }
    };

    public DYSettingsHandler() {
    }

    public void updateRestHost(String host) {
        restHost = host;
    }

    public void updateMobileConnectorHost(String host, int port) {
        mobileConnectorHost = host;
        mobileConnectorPort = port;
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
    }

    @Override
    public String getName() {
        return "DYSettingsHandler";
    }

    public static DYSettingsGetterItf getSettings() {
        return SETTINGS;
    }

    public static void setForceWriteLogTofile() {
        forceWriteLogToFile = true;
    }

    public static boolean useAutomationUrls() {
        return false;
    }

    public static HashMap<String, String> getAutomationUrls() {
        return new HashMap<>();
    }

    public static JSONObject getAutomationUrlsJson() {
        return new JSONObject();
    }
}
