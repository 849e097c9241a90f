// Stand-in for Salesforce Marketing Cloud SDK's com.salesforce.marketingcloud.events.EventManager
// (SDK not served): keeps the events tracked through it, in order, and sends nothing.
package com.salesforce.marketingcloud.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EventManager {

    private final List<Event> tracked = Collections.synchronizedList(new ArrayList<>());

    public void track(Event... events) {
        tracked.addAll(Arrays.asList(events));
    }
}
