/*
 * Two stateless constants, FIRST and SECOND, with no fields to compare.
 */
package app.address.actions;

public final class OtpSent extends OtpFlowState {
    public static final OtpSent FIRST = new OtpSent();
    public static final OtpSent SECOND = new OtpSent();
}
