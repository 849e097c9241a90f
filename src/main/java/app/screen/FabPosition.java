/*
 * Wraps an int whose equality and hash are the int itself. toString prints Center for 0 and End
 * for every other value, such as 1 or -3.
 */
package app.screen;

public final class FabPosition {
    public final int position;

    public FabPosition(int i) {
        this.position = i;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FabPosition) {
            return this.position == ((FabPosition) obj).position;
        }
        return false;
    }

    public int hashCode() {
        return this.position;
    }

    public String toString() {
        boolean z = this.position == 0;
        if (z) {
            return "FabPosition.Center";
        }
        return "FabPosition.End";
    }
}
