/*
 * A FilterState variant that carries an integer id; equality, hashing and the string form all
 * depend on that id alone.
 */
package app.filters2;


public final class ExpandFilter extends FilterState {

    public final int id;

    public ExpandFilter(int id) {
        this.id = id;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ExpandFilter(id=");
        return builder.append(id).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else
        if (!(other instanceof ExpandFilter)) {
            return false;
        } else
        {
            other = (ExpandFilter) other;
            return id == ((ExpandFilter) (other)).id;
        }
    }

    @Override
    public final int hashCode() {
        // The id serves directly as the hash, so equal ids always hash alike.
        return id;
    }
}
