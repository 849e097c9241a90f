/*
 * Handles the two store-status buttons on the splash screen, picked by the action code. Code 0
 * opens the Android download URL from the store configuration, and any other code opens the
 * contact URL through AppUtils2.
 */
package app.ui3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.di.AppUtils2;

import com.galnevik.android.model.store.StoreStatus;
import com.galnevik.android.views.SplashActivity;

public final class SplashStoreClickListener implements View.OnClickListener {
   public final int action;
   public final SplashActivity activity;
   public final StoreStatus storeConfig;

   public SplashStoreClickListener(SplashActivity activity, StoreStatus storeConfig, int action) {
      this.action = action;
      this.activity = activity;
      this.storeConfig = storeConfig;
   }

   @Override
   public final void onClick(View v) {
      switch (action) {
         case 0:
            Uri pendingUri = SplashActivity.pendingUri;
            activity.getClass();
            String androidUrl = storeConfig.getAppDownload().getAndroidUrl();
            try {
               // The URL is opened with ACTION_VIEW; if no installed app can handle it, the
               // ActivityNotFoundException is caught and the click does nothing.
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl)));
            } catch (ActivityNotFoundException exception) {
               exception.getLocalizedMessage();
            }

            return;
         default:
            activity.getClass();
            String contactUrl = this.storeConfig.getContactUrl();
            // Passes the base context, FLAG_ACTIVITY_NEW_TASK and the contact URL to
            // AppUtils2.openUrlInCustomTab.
            AppUtils2.openUrlInCustomTab(activity.getBaseContext(), Intent.FLAG_ACTIVITY_NEW_TASK, contactUrl);
      }
   }
}
