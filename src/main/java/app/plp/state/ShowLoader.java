/*
 * FavoriteResult carrying a single loading flag, with value equality and a readable toString over
 * that flag.
 */
package app.plp.state;

public final class ShowLoader extends FavoriteResult {
    public final boolean isLoading;

    public ShowLoader(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowLoader)) {
            return false;
        }
        if (this.isLoading == ((ShowLoader) obj).isLoading) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is 1 while loading and 0 otherwise, which keeps equal instances at equal hashes.
        boolean loading = this.isLoading;
        if (loading) {
            return 1;
        }
        return loading ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ShowLoader(isLoading=" + this.isLoading + ")";
    }
}
