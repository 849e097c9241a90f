// Stand-in for the Kount device-data SDK's com.kount.api.DataCollector (not served by the registry):
// only the members the app calls; it keeps the settings and collects nothing.
package com.kount.api;

import android.content.Context;

public final class DataCollector {
    public static final int ENVIRONMENT_TEST = 1;
    public static final int ENVIRONMENT_PRODUCTION = 2;

    public enum LocationConfig { REQUEST_PERMISSION, COLLECT, SKIP }

    private static final DataCollector INSTANCE = new DataCollector();

    private Context context;
    private int merchantId;
    private LocationConfig locationConfig = LocationConfig.SKIP;
    private int environment = ENVIRONMENT_TEST;

    private DataCollector() {
    }

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMerchantID(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setLocationCollectorConfig(LocationConfig locationConfig) {
        this.locationConfig = locationConfig;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    /** Why a collection did not run. */
    public enum Error { CONTEXT_NOT_SET, MERCHANT_ID_NOT_SET, SESSION_ID_NOT_SET, NETWORK_ERROR, RUNTIME_FAILURE }

    /** Told once per collection whether it finished for the session. */
    public interface CompletionHandler {
        void completed(String sessionId);

        void failed(String sessionId, Error error);
    }

    /** Collects nothing: without a context it fails with CONTEXT_NOT_SET, otherwise it completes. */
    public void collectForSession(String sessionId, CompletionHandler handler) {
        if (context == null) {
            handler.failed(sessionId, Error.CONTEXT_NOT_SET);
        } else {
            handler.completed(sessionId);
        }
    }
}
