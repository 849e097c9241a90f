/*
 * Contract for receiving a named event together with a map of its data.
 */
package app.tracking;

import java.util.Map;

public interface EventCallback {
	void handleEvent(String event,Map<String, Object> data);
}
