package geohash;

/**
 * Geohash of a position and back, as the store pickup screens send the map centre and read each
 * store's position: latitude and longitude bisected in turn, five bits a base-32 character, twelve
 * characters.
 */
public final class GeoHashUtils {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 12;

    private GeoHashUtils() {
    }

    public static String encode(double latitude, double longitude) {
        double latMin = -90.0, latMax = 90.0, lonMin = -180.0, lonMax = 180.0;
        StringBuilder hash = new StringBuilder();
        boolean evenBit = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < LENGTH) {
            if (evenBit) {
                double mid = (lonMin + lonMax) / 2;
                if (longitude >= mid) {
                    ch = (ch << 1) | 1;
                    lonMin = mid;
                } else {
                    ch = ch << 1;
                    lonMax = mid;
                }
            } else {
                double mid = (latMin + latMax) / 2;
                if (latitude >= mid) {
                    ch = (ch << 1) | 1;
                    latMin = mid;
                } else {
                    ch = ch << 1;
                    latMax = mid;
                }
            }
            evenBit = !evenBit;
            if (++bit == 5) {
                hash.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }

    /** The centre of the hash's cell: [0] latitude, [1] longitude. */
    public static double[] decode(String geohash) {
        double latMin = -90.0, latMax = 90.0, lonMin = -180.0, lonMax = 180.0;
        boolean evenBit = true;
        for (int i = 0; i < geohash.length(); i++) {
            int value = BASE32.indexOf(Character.toLowerCase(geohash.charAt(i)));
            if (value < 0) {
                throw new IllegalArgumentException("invalid geohash: " + geohash);
            }
            for (int mask = 16; mask > 0; mask >>= 1) {
                if (evenBit) {
                    double mid = (lonMin + lonMax) / 2;
                    if ((value & mask) != 0) {
                        lonMin = mid;
                    } else {
                        lonMax = mid;
                    }
                } else {
                    double mid = (latMin + latMax) / 2;
                    if ((value & mask) != 0) {
                        latMin = mid;
                    } else {
                        latMax = mid;
                    }
                }
                evenBit = !evenBit;
            }
        }
        return new double[]{(latMin + latMax) / 2, (lonMin + lonMax) / 2};
    }
}
