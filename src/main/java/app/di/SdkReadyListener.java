/*
 * Runs a deferred action on the in-app message handler once the Marketing Cloud SDK is ready. Mode
 * 0 shows the message whose id the handler last withheld; any other mode registers the handler as
 * the in-app message listener.
 */
package app.di;

import com.salesforce.marketingcloud.MarketingCloudSdk;

public final class SdkReadyListener implements MarketingCloudSdk.WhenReadyListener {

    public final int mode;

    public final InAppMessageHandler handler;

    public SdkReadyListener(InAppMessageHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void ready(MarketingCloudSdk marketingCloudSdk) {
        int mode = this.mode;
        InAppMessageHandler handler = this.handler;
        switch (mode) {
            case 0:
                handler.getClass();
                marketingCloudSdk.getInAppMessageManager().showMessage(handler.messageId);
                break;
            default:
                handler.getClass();
                marketingCloudSdk.getInAppMessageManager().setInAppMessageListener(handler);
                break;
        }
    }
}
