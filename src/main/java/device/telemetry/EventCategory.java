package device.telemetry;

/**
 * Constants for event categories
 */
public enum EventCategory {
    /**
     * Obj of main category
     */
    MAIN("main"),

    /**
     * Obj of sensor category.
     */
    SENSOR("s"),

    /**
     * Obj of touch category
     */
    TOUCH("td"),

    /**
     * Obj of performance category
     */
    TELEMETRY("ts"),
    /**
     * Obj of obam model category
     */
    OBAMMODEL("obam"),
    /**
     * OBJ of error category
     */
    ERROR("e");

    /**
     * The labels are short category codes; for example, TELEMETRY gives "ts" and TOUCH gives "td".
     */
    EventCategory(String label) {
        this.label = label;
    }

    private final String label;

    @Override
    public String toString() {
        return this.label;
    }
}
