package app.di;

import android.os.AsyncTask;

import com.galnevik.android.utils.GalnevikApplication;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

/**
 * Reads the advertising id off the main thread at start: the id is sent as X-Device-Id and the
 * tracking choice as X-App-Ad-Tracking-Enabled (RetrofitClient reads both from the application).
 * Without Play services both keep their defaults.
 */
public final class StartupTask extends AsyncTask<Void, Void, Void> {
    public final GalnevikApplication application;

    public StartupTask(GalnevikApplication application) {
        this.application = application;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
            application.currency = info.getId();
            application.initialized = !info.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            Timber.e(e, "Advertising id not available");
        }
        return null;
    }
}
