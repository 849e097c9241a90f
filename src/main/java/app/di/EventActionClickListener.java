/*
 * Click listener for a snackbar action. Every click dismisses the snackbar. The instance built
 * with action 0 also posts a GoToCartEvent on greenrobot's default EventBus, right after the
 * dismiss call.
 */
package app.di;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import app.events.GoToCartEvent;

public final class EventActionClickListener implements View.OnClickListener {
    public final int action;
    public final Snackbar handler;

    public EventActionClickListener(Snackbar actionHandler, int i) {
        this.action = i;
        this.handler = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss the snackbar; only case 0 also posts a GoToCartEvent.
        switch (action) {
            case 0:
                handler.dismiss();
                EventBus.getDefault().post(new GoToCartEvent());
                return;
            default:
                handler.dismiss();
                return;
        }
    }
}
