package payment;

/**
 * A payment return link that came back into the app: its status (a, "success" or "error") and
 * the action URL to load next (b, empty when there is none).
 */
public final class DeepLinkEvent {
    public final String a;
    public final String b;

    public DeepLinkEvent(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
