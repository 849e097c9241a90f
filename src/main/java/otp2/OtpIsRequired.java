/*
 * Immutable pair of flags, isRequired and isValidatedAccount, compared by value. The no-argument
 * constructor gives isRequired false and isValidatedAccount true. equals matches only when both
 * flags are equal, which keeps it consistent with hashCode.
 */
package otp2;

public final class OtpIsRequired {

    public final boolean isRequired;
    public final boolean isValidatedAccount;

    public OtpIsRequired() {
        this(false, true);
    }

    public OtpIsRequired(boolean ids, boolean alw) {
        this.isRequired = ids;
        this.isValidatedAccount = alw;
    }

    @Override
    public final boolean equals(Object data1) {
        if (this == data1) {
            return true;
        }

        if (!(data1 instanceof OtpIsRequired)) {
            return false;
        }

        OtpIsRequired other = (OtpIsRequired) data1;

        if (isRequired != other.isRequired) {
            return false;
        }

        return isValidatedAccount == other.isValidatedAccount;
    }

    @Override
    public final String toString() {
        return "OtpIsRequired(isRequired=" + this.isRequired + ", isValidatedAccount=" + this.isValidatedAccount + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times isRequired (as 0 or 1) plus isValidatedAccount (as 0 or 1), so the
        // four possible states hash to 0, 1, 31 and 32, all distinct.
        int idsRequiredHashed = isRequired ? 1 : 0;
        int result = (idsRequiredHashed != 0 ? 1 : idsRequiredHashed) * 31;
        int alwValidated = isValidatedAccount ? 1 : 0;

        return result + (alwValidated != 0 ? 1 : alwValidated);
    }
}
