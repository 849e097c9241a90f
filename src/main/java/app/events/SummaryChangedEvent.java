package app.events;

/**
 * Asks the cart screen to redraw its totals summary.
 */
public final class SummaryChangedEvent {
}
