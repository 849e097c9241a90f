package app.events;

/**
 * Asks the screen on show to scroll its list back to the top (a second tap on its tab, or a return
 * from checkout).
 */
public final class BackToTopEvent {
}
