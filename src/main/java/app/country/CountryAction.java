package app.country;

import android.content.Context;

import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.model.settings.GalnevikApplicationSettingsManager;

import timber.log.Timber;

/**
 * Saves the country chosen in the change-country dialog in the app settings, so the next start
 * opens that country's store.
 */
public final class CountryAction {

    private CountryAction() {
    }

    /**
     * An unknown code leaves the saved country as it is. The settings manager is closed on both
     * paths.
     */
    public static void setCountry(Context context, String countryCode) {
        AppSettingsManager settingsManager = new AppSettingsManager(context);
        try {
            settingsManager.setCountry(countryCode);
        } catch (GalnevikApplicationSettingsManager.InvalidCountryException e) {
            Timber.e(e);
        }
        try {
            settingsManager.close();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
