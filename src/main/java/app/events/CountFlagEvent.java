/*
 * Event that pairs a boxed count with a boxed flag, either of which may be null.
 */
package app.events;

public final class CountFlagEvent {
    public final Integer count;
    public final Boolean flag;
    public CountFlagEvent(Integer count, Boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
