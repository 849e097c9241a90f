package app.action;

/**
 * A sign-in attempt ended; provider is the method used ("email" or a social provider's name).
 */
public final class LoginEvent {
    public final String provider;
    public final String user;
    public final boolean success;

    public LoginEvent(String provider, String user, boolean success) {
        this.provider = provider;
        this.user = user;
        this.success = success;
    }

    @Override
    public String toString() {
        return "LoginEvent{provider='" + provider + "', success=" + success + "}";
    }
}
