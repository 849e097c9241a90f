/*
 * Spacing values of 8, 12 and 16, kept as floats, with equals, hashCode and a dp-labelled toString
 * covering all three.
 */
package app.theme;

public final class Spacing {
    /**
     * Initialised at declaration with no constructor arguments, so every instance holds these same
     * numbers and any two compare equal.
     */
    public final float xxs = 8;
    public final float xs = 12;
    public final float sm = 16;

    @Override
    public final int hashCode() {
        // Mixes the raw float bits by 31 in the order xxs, xs, sm.
        return Float.floatToIntBits(this.sm) + (Float.floatToIntBits(this.xs) + Float.floatToIntBits(this.xxs) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Spacing(xxs=" + this.xxs + ".dp, xs=" + this.xs + ".dp, sm=" + this.sm + ".dp)";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Spacing)) {
            return false;
        }
        Spacing spacing = (Spacing) other;
        // Comparison goes through Float.compare rather than ==, as Dp equality does.
        if (Float.compare(this.xxs, spacing.xxs) != 0) {
            return false;
        }
        if (Float.compare(this.xs, spacing.xs) != 0) {
            return false;
        }
        if (Float.compare(this.sm, spacing.sm) == 0) {
            return true;
        }
        return false;
    }
}
