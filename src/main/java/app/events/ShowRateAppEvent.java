package app.events;

/**
 * Posted (sticky) when the customer should be asked to rate the app.
 */
public class ShowRateAppEvent {
}
