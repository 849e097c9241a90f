// Stand-in for Salesforce Marketing Cloud SDK's
// com.salesforce.marketingcloud.notifications.NotificationMessage (SDK not served).
package com.salesforce.marketingcloud.notifications;

public final class NotificationMessage {
    private final String title;
    private final String alert;
    private final String url;

    public NotificationMessage(String title, String alert, String url) {
        this.title = title;
        this.alert = alert;
        this.url = url;
    }

    public String title() { return title; }

    public String alert() { return alert; }

    public String url() { return url; }
}
