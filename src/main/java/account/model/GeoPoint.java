/*
 * Holds an immutable latitude and longitude pair with value equality, a matching hash and a
 * readable string form. equals and hashCode both work from the bit patterns of the two doubles, so
 * equal points always hash alike.
 */
package account.model;

public final class GeoPoint {

    public final double latitude;

    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GeoPoint) {
            GeoPoint that = (GeoPoint) other;
            // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, matching the
            // doubleToLongBits hash below.
            return (Double.compare(this.latitude, that.latitude) == 0) && (Double.compare(this.longitude, that.longitude) == 0);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long tmpLong = Double.doubleToLongBits(this.latitude);
        // Folds the 64-bit pattern into 32 bits by XORing its high and low halves, the same fold
        // Double.hashCode uses.
        int i1 = (int) (tmpLong ^ (tmpLong >>> 32));
        tmpLong = Double.doubleToLongBits(this.longitude);
        return (i1 * 31) + ((int) (tmpLong ^ (tmpLong >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LatLng(latitude=");
        builder.append(latitude);
        builder.append(", longitude=");
        builder.append(longitude);
        builder.append(")");
        return builder.toString();
    }
}
