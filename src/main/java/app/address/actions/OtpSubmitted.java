/*
 * Two stateless OtpEventBase constants whose equality is reference equality.
 */
package app.address.actions;

public final class OtpSubmitted extends OtpEventBase {
    public static final OtpSubmitted FIRST = new OtpSubmitted();
    public static final OtpSubmitted SECOND = new OtpSubmitted();
}
