/*
 * Wraps an arbitrary Object payload, which receivers cast to the type they expect.
 */
package app.events;

public final class ObjectEvent {
    public final Object payload;

    public ObjectEvent(Object payload) {
        this.payload = payload;
    }
}
