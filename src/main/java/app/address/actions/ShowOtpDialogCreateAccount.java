/*
 * Immutable DialogBase value holding one isAccountValidated flag; equals, hashCode and toString
 * all use that flag and nothing else.
 */
package app.address.actions;

public final class ShowOtpDialogCreateAccount extends DialogBase {
    public final boolean isAccountValidated;

    public ShowOtpDialogCreateAccount(boolean z) {
        this.isAccountValidated = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity short-cuts first; otherwise null or a different type gives false, and matching
        // flags give true.
        return (obj instanceof ShowOtpDialogCreateAccount) && this.isAccountValidated == ((ShowOtpDialogCreateAccount) obj).isAccountValidated;
    }

    @Override
    public final int hashCode() {
        // Gives 1 when the flag is true and 0 when false, matching equals: new
        // ShowOtpDialogCreateAccount(true) twice yields equal objects with hash 1.
        boolean z = this.isAccountValidated;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ShowOtpDialogCreateAccount(isAccountValidated=" + this.isAccountValidated + ")";
    }
}
