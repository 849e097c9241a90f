/*
 * PageScope value that holds one boolean flag. Two instances are equal exactly when their flags
 * match, and hashCode gives 1 for true and 0 for false, which is consistent with equals.
 */
package app.scope;

public final class CheckedPageScope extends PageScope {
    public final boolean checked;

    public CheckedPageScope(boolean z) {
        this.checked = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckedPageScope)) {
            return false;
        }
        return this.checked == ((CheckedPageScope) obj).checked;
    }

    public final int hashCode() {
        boolean z = this.checked;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public final String toString() {
        return "CheckPageScope(checked=" + this.checked + ")";
    }
}
