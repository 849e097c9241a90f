/*
 * Carries one boxed Boolean, so the flag may also be null.
 */
package app.events;

public final class FlagEvent {
    public final Boolean flag;

    public FlagEvent(Boolean flag) {
        this.flag = flag;
    }
}
