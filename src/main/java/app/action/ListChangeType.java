package app.action;

/**
 * Type of change we can have in a List and whose info will be sent to analytics
 *
 */
public enum ListChangeType {
    ADDED("added"),
    REMOVED("removed");

    private final String name;

    ListChangeType(String name) {
        this.name = name;
    }

    /**
     * Returns the lowercase text sent to analytics, not the enum name.
     */
    public String getText() {
        return this.name;
    }
}
