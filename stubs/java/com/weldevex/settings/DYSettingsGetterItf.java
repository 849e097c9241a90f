// Stand-in for com.weldevex.settings.DYSettingsGetterItf of the personalization SDK, which is not
// served: the SDK's settings that its own code reads.
package com.weldevex.settings;

public interface DYSettingsGetterItf {

    String getBackendScheme();

    String getRestHost();

    String getRcomHost();

    String getMobileConnectorHost();

    String getMobileConnectorWebSocketPort();

    String getValidationHost();

    String getValidationPort();

    String getDynamicVarAddress();

    String getErrorLogAddress();

    String getEventsAddress();

    String getIdentifyUserAddress();

    String getLogVariationAddress();

    String getOptConsentAddress();

    String getRcomEventAddress();

    String getRecommendationAddress();

    String getSettingsAddress();

    String getAudienceNames();

    String getIsAuthorized();

    String getValidateData();

    String getRefreshSettingsIntervalInSeconds();

    String getSendMsgsIntervalSec();

    int getWriteLogToFile();

    int getMaxMsgToFlush();

    int getMaxQueueSize();

    int getMessageDelayTolerance();

    boolean getAutoSendPageViews();
}
