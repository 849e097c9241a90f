package app.address.actions;

/**
 * Base type for OTP flow states.
 */
public abstract class OtpFlowState {
}
