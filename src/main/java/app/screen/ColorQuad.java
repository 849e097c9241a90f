/*
 * Value type for four packed long colors, compared and hashed component by component through
 * ColorOps.equal and Hashes.hash.
 */
package app.screen;

import graphics.ColorOps;
import ratings.RatingConverter;
import util.Hashes;

public final class ColorQuad {
    public final long c0;
    public final long c1;
    public final long c2;
    public final long c3;

    public ColorQuad(long c0, long c1, long c2, long c3) {
        this.c0 = c0;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ColorQuad that = (ColorQuad) obj;
        // Comparison goes through ColorOps.equal rather than ==, so equality for each component
        // follows that helper's rule.
        if (!ColorOps.equal(this.c0, that.c0)) {
            return false;
        }
        if (!ColorOps.equal(this.c1, that.c1)) {
            return false;
        }
        if (!ColorOps.equal(this.c2, that.c2)) {
            return false;
        }
        return ColorOps.equal(this.c3, that.c3);
    }

    @Override
    public int hashCode() {
        RatingConverter converter = ColorOps.converter;
        // A 31-multiplier fold over c0 to c3, so the same four colors in a different order usually
        // hash differently.
        return (31 * (31 * (31 * Hashes.hash(this.c0) + Hashes.hash(this.c1)) + Hashes.hash(this.c2))) + Hashes.hash(this.c3);
    }
}
