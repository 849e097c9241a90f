package app.theme;

import collections.MapBuilder;
import app.layout.ComposeUtils;
import strings.StringUtils;
import units.DimensionUtils;

/**
 * Spacing values in dp; equality and hashing cover all three fields.
 */
public final class Spacing {
    public final float xxs = 8;
    public final float xs = 12;
    public final float sm = 16;

    @Override
    public final int hashCode() {
        // Hash folds xxs, then xs, then sm with factor 31, matching equals field order.
        return Float.floatToIntBits(this.sm) + ComposeUtils.combineHash(this.xs, Float.floatToIntBits(this.xxs) * 31, 31);
    }

    @Override
    public final String toString() {
        return StringUtils.concatWithSuffix(MapBuilder.joinStrings("Spacing(xxs=", DimensionUtils.format(this.xxs), ", xs=", DimensionUtils.format(this.xs), ", sm="), DimensionUtils.format(this.sm), ")");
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
        // Comparison goes through equalsDp rather than ==, so dp equality rules apply.
        if (!DimensionUtils.equalsDp(this.xxs, spacing.xxs)) {
            return false;
        }
        if (!DimensionUtils.equalsDp(this.xs, spacing.xs)) {
            return false;
        }
        if (DimensionUtils.equalsDp(this.sm, spacing.sm)) {
            return true;
        }
        return false;
    }
}
