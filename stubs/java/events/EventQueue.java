// Stands in for the events SDK's event queue, which the SDK keeps internal to Kotlin callers: forwards to it.
package events;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import java.util.Set;

public final class EventQueue {
    private EventQueue() {
    }

    public static void add(AccessTokenAppIdPair accessTokenAppId, AppEvent appEvent) {
        AppEventQueue.add(accessTokenAppId, appEvent);
    }

    public static Set<AccessTokenAppIdPair> getKeySet() {
        return AppEventQueue.getKeySet();
    }
}
