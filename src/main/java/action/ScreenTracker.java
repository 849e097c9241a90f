package action;

/**
 * The screen the user is on and the one before it, as the analytics events report them.
 */
public final class ScreenTracker {
    private static final ScreenTracker instance = new ScreenTracker();

    public String currentScreen;
    public String previousScreen;

    public static ScreenTracker getInstance() {
        return instance;
    }

    /** A screen that is shown becomes the current screen; the one before it the previous screen. */
    public synchronized void enter(String screen) {
        if (screen != null && !screen.equals(currentScreen)) {
            previousScreen = currentScreen;
            currentScreen = screen;
        }
    }
}
