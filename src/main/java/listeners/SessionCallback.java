package listeners;

/**
 * Told once the customer's session is open after signing in.
 */
public interface SessionCallback {

    void onLoginSuccess();
}
