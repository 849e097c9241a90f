package device.telemetry;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects the device's values; the column config (read from the app's ColumnConfig.json asset)
 * says how each column is binned, and loadDuration how long reading it took in milliseconds.
 */
public final class TelemetryCollector {
    public final BillingAgreementManager environment;
    public ConcurrentHashMap columnConfig;
    public final AtomicInteger loadDuration = new AtomicInteger();

    public TelemetryCollector(BillingAgreementManager environment) {
        this.environment = environment;
    }
}
