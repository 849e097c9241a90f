package app.action;

/**
 * A tap on an option of the bottom navigation menu, by its label.
 */
public final class MenuOptionClickEvent {
    public final String menuButton;
    /** The same label, as the hit tracker reads it. */
    public final String label;

    public MenuOptionClickEvent(String menuButton) {
        this.menuButton = menuButton;
        this.label = menuButton;
    }

    @Override
    public String toString() {
        return "MenuOptionClickEvent{menuButton='" + menuButton + "'}";
    }
}
