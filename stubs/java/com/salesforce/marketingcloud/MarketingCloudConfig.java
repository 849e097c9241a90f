// Stand-in for Salesforce Marketing Cloud SDK's com.salesforce.marketingcloud.MarketingCloudConfig
// (SDK not served): the settings the app passes to MarketingCloudSdk.init.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    public final String applicationId;
    public final String accessToken;
    public final String senderId;
    public final String marketingCloudServerUrl;
    public final String mid;
    public final boolean delayRegistrationUntilContactKeyIsSet;
    public final boolean analyticsEnabled;
    public final NotificationCustomizationOptions notificationCustomizationOptions;
    public final UrlHandler urlHandler;

    private MarketingCloudConfig(Builder b) {
        applicationId = b.applicationId;
        accessToken = b.accessToken;
        senderId = b.senderId;
        marketingCloudServerUrl = b.marketingCloudServerUrl;
        mid = b.mid;
        delayRegistrationUntilContactKeyIsSet = b.delayRegistrationUntilContactKeyIsSet;
        analyticsEnabled = b.analyticsEnabled;
        notificationCustomizationOptions = b.notificationCustomizationOptions;
        urlHandler = b.urlHandler;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        String applicationId, accessToken, senderId, marketingCloudServerUrl, mid;
        boolean delayRegistrationUntilContactKeyIsSet, analyticsEnabled;
        NotificationCustomizationOptions notificationCustomizationOptions;
        UrlHandler urlHandler;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setAccessToken(String v) { accessToken = v; return this; }
        public Builder setSenderId(String v) { senderId = v; return this; }
        public Builder setMarketingCloudServerUrl(String v) { marketingCloudServerUrl = v; return this; }
        public Builder setMid(String v) { mid = v; return this; }
        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean v) { delayRegistrationUntilContactKeyIsSet = v; return this; }
        public Builder setAnalyticsEnabled(boolean v) { analyticsEnabled = v; return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions v) { notificationCustomizationOptions = v; return this; }
        public Builder setUrlHandler(UrlHandler v) { urlHandler = v; return this; }

        public MarketingCloudConfig build(Context context) { return new MarketingCloudConfig(this); }
    }
}
