// Stand-in for Salesforce Marketing Cloud SFMC SDK's SFMCSdk (SDK not served): keeps the events
// tracked through it, in order.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SFMCSdk {
    private final List<Event> tracked = Collections.synchronizedList(new ArrayList<>());

    public void track(Event... events) {
        tracked.addAll(Arrays.asList(events));
    }

    public List<Event> getTrackedEvents() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Tracks the events once the SDK is ready. */
        public static void a(Event[] events, SFMCSdk sdk) {
            sdk.track(events);
        }
    }
}
