// Stand-in for Salesforce Marketing Cloud SDK's com.salesforce.marketingcloud.events.Event (SDK
// not served): an event tracked through the SDK's event manager.
package com.salesforce.marketingcloud.events;

public interface Event {
}
