/*
 * Immutable value holding one isResultSuccessful flag, from which equals, hashCode and toString
 * are all derived.
 */
package app.address.actions;

public final class ShowingResult extends DeleteAccountState {
    public final boolean isResultSuccessful;

    public ShowingResult(boolean z) {
        this.isResultSuccessful = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Separate instances built with the same boolean are equal; null or any other type gives
        // false.
        return (obj instanceof ShowingResult) && this.isResultSuccessful == ((ShowingResult) obj).isResultSuccessful;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so new ShowingResult(false) hashes to 0.
        boolean z = this.isResultSuccessful;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ShowingResult(isResultSuccessful=" + this.isResultSuccessful + ")";
    }
}
