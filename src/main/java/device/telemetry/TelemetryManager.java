package device.telemetry;

import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * What the SDK's collection tasks work with: its config, the package manager to look apps up in,
 * and the handler their results are posted to (none until one is given).
 */
public final class TelemetryManager {
    public final ConfigLoader configLoader;
    public final PackageManager packageManager;
    public Handler handler;

    public TelemetryManager(ConfigLoader configLoader, PackageManager packageManager, Handler handler) {
        this.configLoader = configLoader;
        this.packageManager = packageManager;
        this.handler = handler;
    }
}
