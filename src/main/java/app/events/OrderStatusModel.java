package app.events;

/**
 * Event with no data, posted by FieldTextWatcher when a form field gains focus. Its type alone is
 * the signal.
 */
public final class OrderStatusModel { }
