package payment;

/**
 * A payment return link that came back into the app: its status ("success" or "error") and
 * the action URL to load next (empty when there is none).
 */
public final class DeepLinkEvent {
    public final String status;
    public final String actionUrl;

    public DeepLinkEvent(String status, String actionUrl) {
        this.status = status;
        this.actionUrl = actionUrl;
    }
}
