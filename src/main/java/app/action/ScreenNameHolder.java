package app.action;

/**
 * Holds the name of the screen that has been entered.
 *
 */
public final class ScreenNameHolder {
    public final String screenName;

    /**
     * Holds the screen name as given.
     */
    public ScreenNameHolder(String screenName) {
        this.screenName = screenName;
    }
}
