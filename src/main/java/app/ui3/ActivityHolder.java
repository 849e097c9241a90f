/*
 * Wraps a BaseActivity so it can be passed wherever an ActivityProvider is expected.
 */
package app.ui3;

import client.ActivityProvider;

import com.galnevik.android.views.BaseActivity;

public final class ActivityHolder implements ActivityProvider {
   public final BaseActivity activity;

   public ActivityHolder(BaseActivity activity) {
      this.activity = activity;
   }
}
