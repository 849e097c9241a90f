/*
 * Listens to Marketing Cloud in-app message events, registering itself through a SdkReadyListener
 * in mode 1 once the SDK is ready. While allowShow is false, each offered message is suppressed
 * and its id is kept in messageId, so a mode 0 SdkReadyListener can show it later. Show and close
 * events are posted to the analytics event bus.
 */
package app.di;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager;

public final class InAppMessageHandler implements InAppMessageManager.EventListener {

    public boolean allowShow;

    public String messageId;

    public InAppMessageHandler() {
        try {
            MarketingCloudSdk.requestSdk(new SdkReadyListener(this, 1));
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void didCloseMessage(InAppMessage message) {
        AnalyticsTracker.getInstance().eventBus.post(AnalyticsEventType.SalesForceInAppMessageClose);
    }

    @Override
    public final void didShowMessage(InAppMessage message) {
        AnalyticsTracker.getInstance().eventBus.post(AnalyticsEventType.SalesForceInAppMessageShow);
    }

    @Override
    public final boolean shouldShowMessage(InAppMessage message) {
        if (!this.allowShow) {
            this.messageId = message.id();
        }
        return this.allowShow;
    }
}
