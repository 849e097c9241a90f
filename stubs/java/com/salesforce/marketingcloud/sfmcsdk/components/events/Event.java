// Stand-in for Salesforce Marketing Cloud SFMC SDK's event (SDK not served): a named event with
// its attributes.
package com.salesforce.marketingcloud.sfmcsdk.components.events;

import java.util.Map;

public class Event {
    private final String name;
    private final Map<String, Object> attributes;

    public Event(String name, Map<String, Object> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public String getName() { return name; }

    public Map<String, Object> getAttributes() { return attributes; }
}
