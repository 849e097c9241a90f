/*
 * Single-method callback that is handed one TextSourceEvent when a result is ready.
 */
package callbacks;

import app.events.TextSourceEvent;

public interface ResultBinder {

    void onResultReady(TextSourceEvent event);
}
