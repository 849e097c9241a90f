package app.requests;

/**
 * Body of a click-to-call request: the phone number the customer wants to be called at.
 */
public final class CallRequest {
    private final String phone;

    public CallRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
