/*
 * Event that holds one name string in a final public field.
 */
package app.events;

public final class NameEvent {
    public final String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
