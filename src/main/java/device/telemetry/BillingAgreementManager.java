package device.telemetry;

import android.content.Context;

/**
 * What the SDK runs with: the app's context, and whether a stale remote config may be refreshed.
 */
public final class BillingAgreementManager {
    public final Context context;
    public boolean refreshDisabled = false;

    public BillingAgreementManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
