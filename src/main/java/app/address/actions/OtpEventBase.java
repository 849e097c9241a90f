/*
 * Empty abstract supertype that OtpSubmitted extends with two constants.
 */
package app.address.actions;

public abstract class OtpEventBase {
}
