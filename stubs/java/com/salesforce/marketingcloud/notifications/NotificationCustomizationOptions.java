// Stand-in for Salesforce Marketing Cloud SDK's
// com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions (SDK not served).
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {
    public final Object notificationBuilder;

    private NotificationCustomizationOptions(Object notificationBuilder) { this.notificationBuilder = notificationBuilder; }

    public static NotificationCustomizationOptions create(Object notificationBuilder) {
        return new NotificationCustomizationOptions(notificationBuilder);
    }
}
