/*
 * Loads an Ad Manager banner into a row's container. loadAd looks up a Remote Config key for the
 * current country, reads the ad unit id from Firebase Remote Config under that key, builds an ad
 * view sized by getAdSize, adds it to the container and starts the request. getAdSize turns the
 * window width into density-independent pixels for an anchored adaptive size and falls back to the
 * standard banner size on any exception.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.galnevik.android.R;
import app.config.RemoteConfigKeys;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.di.AppUtils;
import app.di.AppUtils2;

public final class AdBannerViewHolder extends RecyclerView.ViewHolder {

    public final String TAG = AdBannerViewHolder.class.getSimpleName();

    public final Context context;

    /**
     * Receives the ad view; each loadAd call that gets past the empty-key check adds one more view
     * to it.
     */
    public final LinearLayout bannerContainer;

    public AdBannerViewHolder(final View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        this.bannerContainer = itemView.findViewById(R.id.llAdBannerContainer);
    }

    /** Request an Ad Manager Banner Ad. */
    public final void loadAd() {
        String AD_UNIT_ID;
        // A country with no map entry gets an empty key here, so the method returns below without
        // creating a view.
        if (RemoteConfigKeys.adBannerIdsByCountry.get(AppUtils2.getCountryCode2()) == null) {
            AD_UNIT_ID = "";
        } else {
            AD_UNIT_ID = RemoteConfigKeys.adBannerIdsByCountry.get(AppUtils2.getCountryCode2()) == null ? "" : RemoteConfigKeys.adBannerIdsByCountry.get(AppUtils2.getCountryCode2());
        }

        if (AD_UNIT_ID.isEmpty()) return;

        // The map value is a Remote Config key, not the ad unit id itself; the id comes from this
        // lookup.
        AD_UNIT_ID = FirebaseRemoteConfig.getInstance().getString(AD_UNIT_ID);

        final AdManagerAdView adManagerAdView = new AdManagerAdView(this.context);
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        AdManagerAdRequest adRequest = builder.build();
        final String adUnitId = AD_UNIT_ID;
        adManagerAdView.setAdUnitId(adUnitId);

        AdSize adSize = getAdSize();
        adManagerAdView.setAdSize(adSize);

        this.bannerContainer.addView(adManagerAdView);

        // Loads the request
        adManagerAdView.loadAd(adRequest);

        adManagerAdView.setAdListener(new AdListener() {
        });
    }

    private AdSize getAdSize() {
        try {
            final Context context = this.context;
            // Get display metrics
            DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            // Width in physical pixels; dividing by density below gives dp, e.g. 1080 px at
            // density 2.75 becomes 392 dp after truncation.
            int widthPixels;
            float density;
            // From API 30 the window bounds minus the left and right system bar insets are used,
            // so bars at the sides don't widen the ad; older versions take the display width as
            // reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final WindowMetrics metrics = windowManager.getCurrentWindowMetrics();

                // Window width without the system bar insets
                final WindowInsets windowInsets = metrics.getWindowInsets();
                final Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

                final int insetsWidth = insets.right + insets.left;

                final Rect bounds = metrics.getBounds();
                widthPixels = bounds.width() - insetsWidth;
                density = displayMetrics.density;
            } else {
                displayMetrics = this.context.getResources().getDisplayMetrics();
                widthPixels = displayMetrics.widthPixels;
                density = displayMetrics.density;
            }

            // The int cast truncates the dp value rather than rounding it.
            final int width = (int) (widthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);

        } catch (Exception e) {
            // Any failure while measuring is logged, and control falls through to the fixed-size
            // fallback.
            logging.ErrorLogger.record(e);
        }

        return AdSize.BANNER;
    }
}
