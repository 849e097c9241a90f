/*
 * Wraps an untyped payload, which receivers must cast to the type they expect.
 */
package app.events;

public final class DataEvent {
    public final Object payload;

    public DataEvent(Object payload) {
        this.payload = payload;
    }
}
