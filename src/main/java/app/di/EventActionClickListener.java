package app.di;

import android.view.View;

import app.actions.ActionHandler;
import app.eventbus.EventBus;
import app.events.UpdateEvent;

public final class EventActionClickListener implements View.OnClickListener {
    public final int action;
    public final ActionHandler handler;

    public EventActionClickListener(ActionHandler actionHandler, int i) {
        this.action = i;
        this.handler = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        // Both branches send action 3; only case 0 also posts an UpdateEvent.
        switch (action) {
            case 0:
                handler.handle(3);
                EventBus.getDefault().post(new UpdateEvent());
                return;
            default:
                handler.handle(3);
                return;
        }
    }
}
