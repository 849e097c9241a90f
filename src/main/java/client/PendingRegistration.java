/*
 * Immutable record that pairs a package name with its callback and client options.
 */
package client;

import callback.Callback;
import clientcallback.ClientCallback;

public final class PendingRegistration {
    public final String packageName;
    public final Callback callback;
    public final ClientOptions options;

    public PendingRegistration(String packageName, ClientCallback callback, ClientOptions options) {
        this.packageName = packageName;
        // Stored in the wider Callback field, so the ClientCallback type is not visible through
        // it.
        this.callback = callback;
        this.options = options;
    }

}
