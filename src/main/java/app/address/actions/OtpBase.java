/*
 * Empty abstract supertype that OtpResend extends with two constants.
 */
package app.address.actions;

public abstract class OtpBase {
}
