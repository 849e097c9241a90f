/*
 * Event that carries a single identifier string in a final field.
 */
package app.events;

public final class IdEvent {
    public final String id;

    public IdEvent(String id) {
        this.id = id;
    }
}
