/*
 * Holds two strings, first and second, in the order the constructor receives them.
 */
package app.events;

public final class PairEvent {
    public final String first;
    public final String second;

    public PairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
