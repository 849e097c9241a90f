/*
 * Event that carries one text string, stored as given in a final field.
 */
package app.events;

public final class TextEvent {
    public final String text;

    public TextEvent(String text) { this.text = text; }
}
