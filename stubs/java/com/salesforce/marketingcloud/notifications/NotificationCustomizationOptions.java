// Stand-in for Salesforce Marketing Cloud SDK's
// com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions (SDK not served).
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {
    public final NotificationManager.NotificationBuilder notificationBuilder;

    private NotificationCustomizationOptions(NotificationManager.NotificationBuilder notificationBuilder) { this.notificationBuilder = notificationBuilder; }

    public static NotificationCustomizationOptions create(NotificationManager.NotificationBuilder notificationBuilder) {
        return new NotificationCustomizationOptions(notificationBuilder);
    }
}
