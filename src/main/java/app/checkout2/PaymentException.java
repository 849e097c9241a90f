/*
 * Throwable without message or fields; it extends Throwable directly, so it is checked.
 */
package app.checkout2;

public final class PaymentException extends Throwable {}
