/*
 * Listens for device orientation at the UI sensor rate and forwards each reading to the activity's
 * a method.
 */
package io.card.payment;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class b_2 extends OrientationEventListener {
   public final CardIOActivity a;

   public b_2(CardIOActivity activity, Context context) {
      super(context, SensorManager.SENSOR_DELAY_UI);
      this.a = activity;
   }

   @Override
   public void onOrientationChanged(int orientation) {
      String noCamera = CardIOActivity.EXTRA_NO_CAMERA;
      this.a.a(orientation);
   }
}
