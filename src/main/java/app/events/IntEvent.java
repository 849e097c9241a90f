/*
 * Carries one primitive int value, which therefore can never be null.
 */
package app.events;

public final class IntEvent {
    public final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
