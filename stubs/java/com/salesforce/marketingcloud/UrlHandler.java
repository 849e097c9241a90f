// Stand-in for Salesforce Marketing Cloud SDK's com.salesforce.marketingcloud.UrlHandler (SDK not
// served).
package com.salesforce.marketingcloud;

import android.app.PendingIntent;
import android.content.Context;

public interface UrlHandler {
    PendingIntent handleUrl(Context context, String url, String urlSource);
}
