/*
 * Turns each click into handler.handleAction(3); the mode given at construction is kept, but both
 * switch branches make that same call, so mode does not change the result.
 */
package app.ui3;

import android.view.View;

import handlers.ActionHandler;

public final class ActionClickListener implements View.OnClickListener {
   public final int mode;
   public final ActionHandler handler;

   public ActionClickListener(ActionHandler handler, int mode) {
      this.mode = mode;
      this.handler = handler;
   }

   @Override
   public final void onClick(View v) {
      switch (mode) {
         case 0:
            handler.handleAction(3);
            return;
         default:
            handler.handleAction(3);
      }
   }
}
