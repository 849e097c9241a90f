package app.di;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

/**
 * Told when the ads SDK, started for the ads banner, has started its adapters.
 */
public final class PaymentsInitializer implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Timber.d("Ads ready: %s", status.getAdapterStatusMap().keySet());
    }
}
