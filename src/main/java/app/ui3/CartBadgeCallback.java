/*
 * Keeps a cart badge in step with a count delivered as a Kotlin one-argument callback: it sets the
 * number and shows the badge only while the count is positive.
 */
package app.ui3;

import com.google.android.material.badge.BadgeDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartBadgeCallback implements Function1 {
   public final BadgeDrawable badge;

   public CartBadgeCallback(BadgeDrawable badge) {
      this.badge = badge;
   }

   @Override
   public final Object invoke(Object p0) {
      // The argument must be an Integer; any other type fails the cast with ClassCastException.
      int count = ((Integer)p0).intValue();
      BadgeDrawable badge = this.badge;
      badge.setNumber(count);
      // A count of zero or less hides the badge; for example, 0 hides it and 3 shows "3".
      boolean visible = count > 0;
      badge.setVisible(visible, false);
      badge.setVisible(visible);
      return Unit.INSTANCE;
   }
}
