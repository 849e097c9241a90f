/*
 * Wraps a single request id string that is set once at construction.
 */
package app.requests;

public final class RequestHolder {
    private String request_id;

    public RequestHolder(String request_id) {
        this.request_id = request_id;
    }
}
