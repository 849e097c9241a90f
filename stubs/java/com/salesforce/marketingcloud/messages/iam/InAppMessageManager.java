// Stand-in for Salesforce Marketing Cloud's InAppMessageManager (SDK not served): no in-app
// messages come from a server here; showMessage asks the listener as the SDK does.
package com.salesforce.marketingcloud.messages.iam;

public class InAppMessageManager {
    private EventListener listener;

    public interface EventListener {
        boolean shouldShowMessage(InAppMessage message);

        void didShowMessage(InAppMessage message);

        void didCloseMessage(InAppMessage message);
    }

    public void setInAppMessageListener(EventListener listener) {
        this.listener = listener;
    }

    /** Shows the message with this id, if the listener allows it. */
    public void showMessage(String messageId) {
        if (messageId == null || listener == null) return;
        InAppMessage message = new InAppMessage(messageId);
        if (listener.shouldShowMessage(message)) {
            listener.didShowMessage(message);
            listener.didCloseMessage(message);
        }
    }
}
