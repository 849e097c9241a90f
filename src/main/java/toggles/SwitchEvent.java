package toggles;

/**
 * Event carrying a switch's code and its state: the Click & Buy screens post code 7 with the
 * fast-lane setting and code 26 with whether their list is loaded.
 */
public final class SwitchEvent {
    public final int code;
    public final boolean enabled;

    public SwitchEvent(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }
}
