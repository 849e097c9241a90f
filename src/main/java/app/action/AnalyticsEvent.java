package app.action;

/**
 * Abstraction of the available event types.
 *
 */
public abstract class AnalyticsEvent {
}
