/*
 * ActionTask whose dispatchEvent posts a new LocationEvent(12) on the app's own EventBus. Both
 * switch branches are identical, so the kind given at construction does not change the result.
 */
package app.di;

import app.actions.ActionTask;
import app.eventbus.EventBus;
import app.location.LocationEvent;

public final class EventDispatchTask extends ActionTask {
    public final int kind;

    public EventDispatchTask(int i) {
        this.kind = i;
    }

    public final void dispatchEvent() {
        switch (kind) {
            case 0:
                EventBus.getDefault().post(new LocationEvent(12));
                return;
            default:
                EventBus.getDefault().post(new LocationEvent(12));
                return;
        }
    }
}
