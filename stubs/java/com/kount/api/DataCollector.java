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
}
