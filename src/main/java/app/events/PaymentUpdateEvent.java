package app.events;

/**
 * Event with no data: the payment data changed and screens showing it refresh.
 */
public final class PaymentUpdateEvent { }
