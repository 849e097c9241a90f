package app.address.actions;

/**
 * Base type for the address screen's effects that ask for a one-time code.
 */
public abstract class OtpState {
}
