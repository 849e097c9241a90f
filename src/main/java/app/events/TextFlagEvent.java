/*
 * Pairs a text string with a boxed Boolean flag that may be null.
 */
package app.events;

public final class TextFlagEvent {
    public final String text;
    public final Boolean flag;

    public TextFlagEvent(String text, Boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
