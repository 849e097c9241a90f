/*
 * Click listener that calls handleAction(3) on its ActionHandler. Both switch branches do the
 * same, so the action number given at construction does not change what a click does.
 */
package app.di;

import android.view.View;

import handlers.ActionHandler;

public final class PlainActionClickListener implements View.OnClickListener {
    public final int action;
    public final ActionHandler handler;

    public PlainActionClickListener(ActionHandler actionHandler, int i) {
        this.action = i;
        this.handler = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                handler.handleAction(3);
                return;
            default:
                handler.handleAction(3);
                return;
        }
    }
}
