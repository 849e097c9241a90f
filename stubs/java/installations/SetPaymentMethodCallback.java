// Stand-in for Firebase Installations' registration status (Firebase is not served).
package installations;

public enum SetPaymentMethodCallback {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
