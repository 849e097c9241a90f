package app.action;

/**
 * The international products toggle was switched: whether it is now on, and the label of the
 * screen or control it was switched on.
 */
public final class InternationalToggleEvent {
    public final boolean enabled;
    public final String label;

    public InternationalToggleEvent(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public String toString() {
        return "InternationalToggleEvent{enabled=" + enabled + ", label='" + label + "'}";
    }
}
