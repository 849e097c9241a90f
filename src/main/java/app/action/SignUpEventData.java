/*
 * Immutable result of a sign-up attempt sent with SignUp analytics events, holding only whether it
 * succeeded.
 */
package app.action;

/**
 * Data sent through SignUp events
 *
 */
public final class SignUpEventData {
    public final boolean isSuccess;

    public SignUpEventData(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "SignUpEventData{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}
