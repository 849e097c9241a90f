package listeners;

/**
 * The registration screen: told when the registration form has loaded and when an account
 * creation request ends.
 */
public interface RegisterView {

    void onFormLoaded(String message, boolean success);

    void onRegisterResult(String message, boolean success);
}
