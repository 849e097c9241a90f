/*
 * Click listener: kind 0 calls the activity's c method, and any other kind triggers the activity's
 * back handling.
 */
package io.card.payment;

import android.view.View;

public final class e_2 implements View.OnClickListener {
   public final int d;
   public final DataEntryActivity e;

   public e_2(DataEntryActivity activity, int kind) {
      this.d = kind;
      this.e = activity;
   }

   @Override
   public void onClick(View view) {
      switch(this.d) {
      case 0:
         int ignored = DataEntryActivity.y;
         this.e.c();
         return;
      default:
         this.e.onBackPressed();
      }
   }
}
