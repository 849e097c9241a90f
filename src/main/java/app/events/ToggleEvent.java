/*
 * Carries one boxed Boolean flag for a toggle, and the flag may be null.
 */
package app.events;

public final class ToggleEvent {
    public final Boolean flag;

    public ToggleEvent(Boolean flag) {
        this.flag = flag;
    }
}
