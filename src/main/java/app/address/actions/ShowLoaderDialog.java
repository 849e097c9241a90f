/*
 * Immutable DialogBase value wrapping one loading flag; it is compared, hashed and printed by that
 * flag.
 */
package app.address.actions;

public final class ShowLoaderDialog extends DialogBase {
    public final boolean loading;

    public ShowLoaderDialog(boolean z) {
        this.loading = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two separate instances with the same flag are equal.
        return (obj instanceof ShowLoaderDialog) && this.loading == ((ShowLoaderDialog) obj).loading;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, so equal flags always hash alike.
        boolean z = this.loading;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ShowLoaderDialog(loading=" + this.loading + ")";
    }
}
