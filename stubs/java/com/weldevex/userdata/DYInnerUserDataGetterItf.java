// Stand-in for com.weldevex.userdata.DYInnerUserDataGetterItf of the personalization SDK, which is not served: read access to the user data that the SDK reports.
package com.weldevex.userdata;

import java.util.HashMap;
import org.json.JSONObject;

public interface DYInnerUserDataGetterItf {

    HashMap<String, String> getAddress();

    String getAge();

    String getBatteryLevel();

    String getBatteryState();

    String getBundleIdentifier();

    String getDeviceIdentifier();

    String getDeviceName();

    String getEmail();

    String getExternalUserID();

    String getFirstName();

    String getGender();

    String getHostingAppName();

    String getHostingAppVersion();

    String getLanguage();

    String getLastName();

    String getLocaleIdentifier();

    String getManufacturer();

    String getNetworkType();

    String getOsName();

    String getOsVersion();

    int getPageViewCounter();

    String getPageViewUniqueID();

    String getPlatformModel();

    String getPlatformOS();

    String getPushNotifId();

    String getResolutionHeight();

    String getResolutionWidth();

    String getSdkVersion();

    String getSecret();

    String getSectionID();

    String getSessionID();

    JSONObject getSvars();

    String getUserAffinities();

    String getUserID();

    boolean isUserDataReadyForReports();

    void setPushNotifId(String pushID);

    JSONObject toJson();
}
