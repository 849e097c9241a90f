/*
 * Event that holds one screen name string in a final field.
 */
package app.events;

public final class ScreenNameEvent {
    public final String screenName;

    public ScreenNameEvent(String screenName) {
        this.screenName = screenName;
    }
}
