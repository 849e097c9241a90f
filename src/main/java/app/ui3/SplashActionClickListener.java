/*
 * Handles the two splash-screen buttons chosen by the action code. Code 0 resets the country and
 * user settings and reloads startup data. Any other code moves on to the main screen.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.di.AppUtils2;

import com.galnevik.android.R;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.model.settings.GalnevikApplicationSettingsManager;
import com.galnevik.android.views.MainActivity;
import com.galnevik.android.views.SplashActivity;

import logging.ErrorLogger;

public final class SplashActionClickListener implements View.OnClickListener {
   public final int action;
   public final SplashActivity activity;

   public SplashActionClickListener(SplashActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      switch (action) {
         case 0:
            Uri pendingUri = SplashActivity.pendingUri;
            // The settings manager is closed after the try below, whether or not the reset
            // succeeds; an exception from close() is ignored.
            AppSettingsManager settingsManager = new AppSettingsManager(activity.getBaseContext());
            try {
               // The country comes from AppUtils2.getCountryCode2(), the user model is cleared and
               // the retry count returns to 0 before the startup load begins.
               settingsManager.setCountry(AppUtils2.getCountryCode2());
               settingsManager.setUserModel(null);
               activity.setRetryCount(0);
               activity.loadStartupData();
            } catch (GalnevikApplicationSettingsManager.InvalidCountryException exception) {
               activity.getMaintenanceLayout().setVisibility(View.VISIBLE);
               ErrorLogger.log(exception);
            }

            try {
               settingsManager.close();
            } catch (Exception exc) {
               exc.getLocalizedMessage();
            }

            return;
         default:
            activity.getClass();
            // The extra Source=SplashActivity tells MainActivity where it was started from;
            // finish() then removes the splash screen, so Back does not return to it.
            Intent intent = new Intent(activity.getBaseContext(), MainActivity.class);
            intent.putExtra("Source", "SplashActivity");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
      }
   }
}
