/*
 * Event that wraps one Android Bundle, stored by reference without copying.
 */
package app.events;

import android.os.Bundle;

public final class BundleEvent {
    public final Bundle bundle;

    public BundleEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
